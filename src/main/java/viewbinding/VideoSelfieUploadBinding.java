package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

import a2.a_2;
import a2.b_2;

/**
 * Binds a layout whose root ConstraintLayout doubles as the container field.
 */
public final class VideoSelfieUploadBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public static VideoSelfieUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivMain;
      ImageView ivMain = (ImageView) b_2.a(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = NavigationIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) b_2.a(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = NavigationIds.voSelfieUpload;
      VideoOverlay voSelfieUpload = (VideoOverlay) b_2.a(rootView, id);
      if (voSelfieUpload == null) {
        break missingId;
      }

      return new VideoSelfieUploadBinding((ConstraintLayout) rootView, container, ivMain,
          pbProgress, tvTitle, voSelfieUpload);
    }
    // Reached only through a break, with id set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
