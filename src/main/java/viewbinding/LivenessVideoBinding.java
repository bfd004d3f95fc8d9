/*
 * Binds a layout rooted in a ConstraintLayout containing a CameraX PreviewView, a RecordButton, a
 * VideoOverlay, an image and two text views. bind casts the root, then checks six child ids in a
 * fixed order and stops at the first absent one, throwing a NullPointerException with its resource
 * name. Otherwise it builds the binding, with the root serving as both root and container.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.liveness.RecordButton;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

public final class LivenessVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView actionPrimaryImage;

  /**
   * Found by id pvPreviewView; bind only locates this view and does not configure it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final TextView digitsText;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up under id voVoiceLiveNessUpload, the last id bind checks.
   */
  @NonNull
  public final VideoOverlay livenessOverlay;

  private LivenessVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView actionPrimaryImage,
      @NonNull PreviewView previewView, @NonNull RecordButton recordButton,
      @NonNull TextView digitsText, @NonNull TextView titleText,
      @NonNull VideoOverlay livenessOverlay) {
    this.rootView = rootView;
    this.container = container;
    this.actionPrimaryImage = actionPrimaryImage;
    this.previewView = previewView;
    this.recordButton = recordButton;
    this.digitsText = digitsText;
    this.titleText = titleText;
    this.livenessOverlay = livenessOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessVideoBinding bind(@NonNull View rootView) {
    // Each lookup first writes its id here, so the exception after the block names the lookup that
    // ran last and failed.
    int id;
    missingId: {
      // Cast before the first lookup: a root of another class throws ClassCastException regardless
      // of which children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivActionPrimary;
      ImageView actionPrimaryImage = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimaryImage == null) {
        break missingId;
      }

      id = R.id.pvPreviewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.recordButton;
      // A child with this id but of another class fails the implied cast instead of returning
      // null.
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.tvDigits;
      TextView digitsText = ViewBindings.findChildViewById(rootView, id);
      if (digitsText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.voVoiceLiveNessUpload;
      VideoOverlay livenessOverlay = ViewBindings.findChildViewById(rootView, id);
      if (livenessOverlay == null) {
        break missingId;
      }

      return new LivenessVideoBinding((ConstraintLayout) rootView, container, actionPrimaryImage,
          previewView, recordButton, digitsText, titleText, livenessOverlay);
    }
    // Example: if only tvDigits is absent, the first three checks pass, the break leaves id at
    // R.id.tvDigits, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
