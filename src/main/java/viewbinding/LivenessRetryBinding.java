/*
 * Binds a layout rooted in a ConstraintLayout, giving access to a MaterialTextView, a
 * MaterialButton, a TextureView, a title text and a VideoOverlay. bind casts the root first, then
 * finds the five children by id in turn. The first missing one ends the search with a
 * NullPointerException naming it.
 */
package viewbinding;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

public final class LivenessRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView ivRetryCTA;

  @NonNull
  public final MaterialButton ivUpload;

  @NonNull
  public final TextureView tvTextureView;

  @NonNull
  public final TextView titleText;

  /**
   * Found under id voLivenessPreview; bind checks it last, so the other four children must be
   * found before this lookup runs.
   */
  @NonNull
  public final VideoOverlay livenessPreview;

  private LivenessRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView retryCtaText,
      @NonNull MaterialButton uploadButton, @NonNull TextureView textureView,
      @NonNull TextView titleText, @NonNull VideoOverlay livenessPreview) {
    this.rootView = rootView;
    this.container = container;
    this.ivRetryCTA = retryCtaText;
    this.ivUpload = uploadButton;
    this.tvTextureView = textureView;
    this.titleText = titleText;
    this.livenessPreview = livenessPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessRetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivRetryCTA;
      // The inferred type makes this assignment a cast; a view with this id that is not a
      // MaterialTextView throws ClassCastException.
      MaterialTextView retryCtaText = ViewBindings.findChildViewById(rootView, id);
      if (retryCtaText == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.tvTextureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.voLivenessPreview;
      VideoOverlay livenessPreview = ViewBindings.findChildViewById(rootView, id);
      if (livenessPreview == null) {
        break missingId;
      }

      return new LivenessRetryBinding((ConstraintLayout) rootView, container, retryCtaText,
          uploadButton, textureView, titleText, livenessPreview);
    }
    // Only reached via break; with ivUpload alone absent, id still equals R.id.ivUpload, and
    // getResourceName turns it into the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
