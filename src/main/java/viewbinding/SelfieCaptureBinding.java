/*
 * Provides typed references to a selfie capture layout: two ImageViews, a CameraX PreviewView, a
 * TextView and a VideoOverlay, all under a ConstraintLayout root. bind casts the root, looks up
 * each child under it in order, and passes the results to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the absent id instead.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelfieCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not searched for: bind stores the root view itself here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivActionCapture;

  @NonNull
  public final ImageView ivActionRotateCamera;

  @NonNull
  public final PreviewView pvPreviewView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoOverlay voTakeSelfieFragment;

  private SelfieCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivActionCapture,
      @NonNull ImageView ivActionRotateCamera, @NonNull PreviewView pvPreviewView,
      @NonNull TextView tvTitle, @NonNull VideoOverlay voTakeSelfieFragment) {
    this.rootView = rootView;
    this.container = container;
    this.ivActionCapture = ivActionCapture;
    this.ivActionRotateCamera = ivActionRotateCamera;
    this.pvPreviewView = pvPreviewView;
    this.tvTitle = tvTitle;
    this.voTakeSelfieFragment = voTakeSelfieFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast first, so a root of the wrong type throws ClassCastException before any
   * lookup. Then five child ids are searched in turn. A null result breaks out with that id still
   * in id, and the remaining ids are skipped.
   */
  @NonNull
  public static SelfieCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivActionCapture;
      ImageView ivActionCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionCapture == null) {
        break missingId;
      }

      id = NavigationIds.ivActionRotateCamera;
      ImageView ivActionRotateCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionRotateCamera == null) {
        break missingId;
      }

      id = NavigationIds.pvPreviewView;
      PreviewView pvPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (pvPreviewView == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The overlay is searched last. If it is the only absent view, all four earlier lookups
      // complete before the break leaves NavigationIds.voTakeSelfieFragment in id.
      id = NavigationIds.voTakeSelfieFragment;
      VideoOverlay voTakeSelfieFragment = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
      if (voTakeSelfieFragment == null) {
        break missingId;
      }

      return new SelfieCaptureBinding((ConstraintLayout) rootView, container, ivActionCapture,
          ivActionRotateCamera, pvPreviewView, tvTitle, voTakeSelfieFragment);
    }
    // Reached only after a break. getResourceName converts the id into the name used in the
    // message and throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
