/*
 * Binds an inflated message screen, rooted at a ConstraintLayout, to two action buttons, an image
 * and four text views. bind resolves the children one at a time in a fixed order and casts each to
 * its field's type. It builds the binding through the private constructor only when all seven are
 * present. Otherwise the first absent id is turned into its resource name and thrown in a
 * NullPointerException. container and the private root are the same view.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnPrimary;

  @NonNull
  public final MetamapIconButton btnSecondary;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageSubtitle;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private MessageBinding(@NonNull ConstraintLayout rootView, @NonNull MetamapIconButton btnPrimary,
      @NonNull MetamapIconButton btnSecondary, @NonNull ConstraintLayout container,
      @NonNull ImageView messageImage, @NonNull TextView messageSubtitle,
      @NonNull TextView messageTitle, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.container = container;
    this.messageImage = messageImage;
    this.messageSubtitle = messageSubtitle;
    this.messageTitle = messageTitle;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any check skips the return and lands on the shared error path, with id still
    // set to the lookup that failed.
    missingId: {
      id = NavigationIds.btnActionPrimary;
      MetamapIconButton btnPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = NavigationIds.btnActionSecondary;
      MetamapIconButton btnSecondary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // Taken from the root rather than found as a child, so there is no id to check; the cast is
      // reached only after both buttons have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivMessageImage;
      ImageView messageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      // This view is cast to TextView; if the view found under this id is of another class, a
      // ClassCastException is thrown here instead of the missing-view error.
      id = NavigationIds.ivMessageSubtitle;
      TextView messageSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageSubtitle == null) {
        break missingId;
      }

      id = NavigationIds.ivMessageTitle;
      TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = NavigationIds.tvMessage;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MessageBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary, container,
          messageImage, messageSubtitle, messageTitle, message, title);
    }
    // The message carries the failing id's full resource name from getResourceName, so it names
    // the exact layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
