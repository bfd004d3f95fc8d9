/*
 * Binds a layout rooted in a ConstraintLayout that holds a primary button, an image, a title and a
 * subtitle. bind finds each child by id in a fixed order and builds the binding when all four are
 * present. Otherwise it throws a NullPointerException naming the missing id.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

public final class ActionSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton startButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ActionSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton primaryActionButton, @NonNull ConstraintLayout container,
      @NonNull ImageView mainImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.startButton = primaryActionButton;
    this.container = container;
    this.mainImage = mainImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnActionPrimary;
      // findChildViewById returns an inferred type, so this assignment casts: a btnActionPrimary
      // view that is not a MetamapIconButton throws ClassCastException here instead of breaking
      // out.
      MetamapIconButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // The container is the root itself, cast, not a child found by id; both fields point to one
      // view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActionSubtitleBinding((ConstraintLayout) rootView, primaryActionButton, container,
          mainImage, subtitleText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in id/tvTitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
