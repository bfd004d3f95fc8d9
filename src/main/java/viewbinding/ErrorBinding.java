/*
 * Binds a layout rooted in a ConstraintLayout with close, skip and try-again controls, an image, a
 * progress bar, and title and message texts. bind searches the root's children for seven ids one
 * after another. The first one missing stops the search and is named in a NullPointerException;
 * otherwise all seven, plus the root, go to the private constructor.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton closeButton;

  @NonNull
  public final UnderlineTextView skipButton;

  @NonNull
  public final MetamapIconButton tryAgainButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Same object as the root; bind takes it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final TextView errorTitleText;

  private ErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton closeButton, @NonNull UnderlineTextView skipButton,
      @NonNull MetamapIconButton tryAgainButton, @NonNull ImageView errorImage,
      @NonNull ProgressBar loadingProgress, @NonNull ConstraintLayout container,
      @NonNull TextView errorMessageText, @NonNull TextView errorTitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.tryAgainButton = tryAgainButton;
    this.errorImage = errorImage;
    this.loadingProgress = loadingProgress;
    this.container = container;
    this.errorMessageText = errorMessageText;
    this.errorTitleText = errorTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up; the break statements leave the block with it unchanged,
    // so the message after the block reports the right one.
    int id;
    missingId: {
      id = R.id.btnActionClose;
      MetamapIconButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnActionSkip;
      // The skip control is typed UnderlineTextView; a view with id btnActionSkip of another class
      // fails the implied cast with ClassCastException rather than producing a null.
      UnderlineTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.btnActionTryAgain;
      MetamapIconButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.ivErrorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root is cast only after five lookups succeed, so a root that is not a ConstraintLayout
      // fails here only when those five children exist; otherwise the missing-view exception comes
      // first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvErrorMessage;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      return new ErrorBinding((ConstraintLayout) rootView, closeButton, skipButton, tryAgainButton,
          errorImage, loadingProgress, container, errorMessageText, errorTitleText);
    }
    // Example: if pbLoading and tvErrorTitle are both absent, the search stops at pbLoading, the
    // fifth id, so only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
