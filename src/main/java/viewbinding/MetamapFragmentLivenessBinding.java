/*
 * Collects the views of the liveness layout into one immutable holder: the camera preview, a hint
 * video, labels, an action image, a record button and a rotate-camera image. bind walks the ids in
 * field order and throws at the first one that is absent. When all are found, it passes them to
 * the private constructor. Nothing is inflated here: the caller inflates the layout and passes its
 * root in, and getRoot returns that same root.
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
import com.bravirex.sdk_components.widget.RoundVideoView;
import com.bravirex.sdk_components.widget.liveness.RecordButton;

/**
 * Binding for {@code R.layout.metamap_fragment_liveness}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentLivenessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView pvPreviewView;

  @NonNull
  public final RoundVideoView rvvLivenessHint;

  @NonNull
  public final TextView tvEsign;

  @NonNull
  public final TextView tvMakeTwoCirclesWithNoseTxt;

  @NonNull
  public final ImageView ivActionPrimary;

  @NonNull
  public final RecordButton recordButton;

  /**
   * Named rotateCameraImage, but bind fills it from R.id.ivRotateCameraCTA, so searching the
   * layout for the field name finds nothing.
   */
  @NonNull
  public final ImageView rotateCameraImage;

  private MetamapFragmentLivenessBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView pvPreviewView, @NonNull RoundVideoView rvvLivenessHint, @NonNull TextView tvEsign, @NonNull TextView tvMakeTwoCirclesWithNoseTxt, @NonNull ImageView ivActionPrimary, @NonNull RecordButton recordButton, @NonNull ImageView rotateCameraImage) {
    this.rootView = rootView;
    this.pvPreviewView = pvPreviewView;
    this.rvvLivenessHint = rvvLivenessHint;
    this.tvEsign = tvEsign;
    this.tvMakeTwoCirclesWithNoseTxt = tvMakeTwoCirclesWithNoseTxt;
    this.ivActionPrimary = ivActionPrimary;
    this.recordButton = recordButton;
    this.rotateCameraImage = rotateCameraImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentLivenessBinding bind(@NonNull View rootView) {
    // Reassigned before each of the seven lookups, so a failed lookup leaves the id to report in
    // place.
    int id;
    missingId: {
      id = R.id.pvPreviewView;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result is cast to the declared type, so a view of another class with this id throws
      // ClassCastException instead of being skipped.
      PreviewView pvPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (pvPreviewView == null) {
        break missingId;
      }

      id = R.id.rvvLivenessHint;
      RoundVideoView rvvLivenessHint = ViewBindings.findChildViewById(rootView, id);
      if (rvvLivenessHint == null) {
        break missingId;
      }

      id = R.id.tvEsign;
      TextView tvEsign = ViewBindings.findChildViewById(rootView, id);
      if (tvEsign == null) {
        break missingId;
      }

      id = R.id.tvMakeTwoCirclesWithNoseTxt;
      TextView tvMakeTwoCirclesWithNoseTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeTwoCirclesWithNoseTxt == null) {
        break missingId;
      }

      id = R.id.ivActionPrimary;
      ImageView ivActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (ivActionPrimary == null) {
        break missingId;
      }

      id = R.id.recordButton;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.ivRotateCameraCTA;
      ImageView rotateCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateCameraImage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new MetamapFragmentLivenessBinding((ConstraintLayout) rootView, pvPreviewView, rvvLivenessHint, tvEsign, tvMakeTwoCirclesWithNoseTxt, ivActionPrimary, recordButton, rotateCameraImage);
    }
    // getResourceName turns the int id into its package:id/name form. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a binding that was built never
    // exposes a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
