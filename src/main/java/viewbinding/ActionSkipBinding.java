/*
 * Wraps an inflated layout rooted in a ConstraintLayout and exposes its action button, image,
 * title, subtitle and underlined skip text as final fields. The static bind method looks each
 * child up by id in a fixed order. It either builds the binding or throws, naming the first id it
 * could not find.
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
import com.bravirex.sdk_components.widget.UnderlineTextView;

public final class ActionSkipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton primaryActionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UnderlineTextView utvSkip;

  private ActionSkipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton primaryActionButton, @NonNull ConstraintLayout container,
      @NonNull ImageView mainImage, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull UnderlineTextView skipText) {
    this.rootView = rootView;
    this.primaryActionButton = primaryActionButton;
    this.container = container;
    this.mainImage = mainImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.utvSkip = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSkipBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break out of the labelled block it still holds the
    // id of the view that came back null.
    int id;
    missingId: {
      id = R.id.btnPrimaryAction;
      MetamapIconButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a ConstraintLayout, and it does so only
      // after the button was found.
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

      id = R.id.utvSkip;
      UnderlineTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      return new ActionSkipBinding((ConstraintLayout) rootView, primaryActionButton, container,
          mainImage, subtitleText, titleText, skipText);
    }
    // Only reached by a break: with ivMain and tvTitle both absent, id still equals R.id.ivMain,
    // since ivMain is checked first and the block stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
