/*
 * Binds an inflated video-call screen rooted at a ConstraintLayout, exposing a cancel image, an
 * overlay view, a TextureView, two text views and a ProgressBar alongside the root. bind casts the
 * root first, then looks up each child by NavigationIds id. It throws a NullPointerException
 * naming the first child that is missing.
 */
package viewbinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cancelImage;

  /**
   * Typed as plain View, so whatever view carries NavigationIds.overlay is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextureView videoTexture;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView title;

  /**
   * Filled from the view under NavigationIds.videoKYCConsentParent, which the constructor takes as
   * consentProgress. That view must be a ProgressBar or the cast in bind fails.
   */
  @NonNull
  public final ProgressBar videoKYCConsentParent;

  private VideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView cancelImage, @NonNull View overlay,
      @NonNull TextureView videoTexture, @NonNull TextView messageText, @NonNull TextView title,
      @NonNull ProgressBar consentProgress) {
    this.rootView = rootView;
    this.container = container;
    this.cancelImage = cancelImage;
    this.overlay = overlay;
    this.videoTexture = videoTexture;
    this.messageText = messageText;
    this.title = title;
    this.videoKYCConsentParent = consentProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // First statement in the block: a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivCancel;
      ImageView cancelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = NavigationIds.overlay;
      // No cast here, so only a null result can fail this step.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = NavigationIds.textureView;
      TextureView videoTexture = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      id = NavigationIds.tvMessage;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = NavigationIds.videoKYCConsentParent;
      ProgressBar consentProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (consentProgress == null) {
        break missingId;
      }

      return new VideoCallBinding((ConstraintLayout) rootView, container, cancelImage, overlay,
          videoTexture, messageText, title, consentProgress);
    }
    // id is whichever lookup broke out; if both tvMessage and tvTitle are missing, tvMessage is
    // named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
