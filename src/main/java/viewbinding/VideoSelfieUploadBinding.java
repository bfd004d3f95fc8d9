/*
 * Holds typed references to a video selfie upload layout: an ImageView, a ProgressBar, a TextView
 * and a VideoOverlay under a ConstraintLayout root. bind casts the root, searches for each child
 * in order, and either builds the binding or throws a NullPointerException naming the first absent
 * id.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoSelfieUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoOverlay voSelfieUpload;

  private VideoSelfieUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivMain,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvTitle,
      @NonNull VideoOverlay voSelfieUpload) {
    this.rootView = rootView;
    this.container = container;
    this.ivMain = ivMain;
    this.pbProgress = pbProgress;
    this.tvTitle = tvTitle;
    this.voSelfieUpload = voSelfieUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root cast comes before any lookup. Four children are then searched; if pbProgress is
   * absent, for instance, ivMain is found, the break leaves NavigationIds.pbProgress in id, and
   * tvTitle is never searched.
   */
  @NonNull
  public static VideoSelfieUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivMain;
      ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = NavigationIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = NavigationIds.voSelfieUpload;
      VideoOverlay voSelfieUpload = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
      if (voSelfieUpload == null) {
        break missingId;
      }

      return new VideoSelfieUploadBinding((ConstraintLayout) rootView, container, ivMain,
          pbProgress, tvTitle, voSelfieUpload);
    }
    // Only a break reaches here. getResourceName turns the id into the name shown in the message
    // and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
