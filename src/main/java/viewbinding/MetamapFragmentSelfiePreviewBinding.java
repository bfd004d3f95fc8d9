/*
 * Binds the selfie preview layout: a preview image and two buttons, one for upload and one for
 * retake. bind finds the three ids under the root in order and throws with the resource name of
 * the first missing id. Otherwise it returns an immutable holder whose getRoot is the root it was
 * given.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Binding for {@code R.layout.metamap_fragment_selfie_preview}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentSelfiePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final MetamapIconButton btnUpload;

  @NonNull
  public final MetamapIconButton btnRetake;

  /**
   * Both buttons are MetamapIconButton, so swapping them would still compile. bind always passes
   * upload first, then retake.
   */
  private MetamapFragmentSelfiePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPreview, @NonNull MetamapIconButton btnUpload, @NonNull MetamapIconButton btnRetake) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.btnUpload = btnUpload;
    this.btnRetake = btnRetake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelfiePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      MetamapIconButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      MetamapIconButton btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      return new MetamapFragmentSelfiePreviewBinding((ConstraintLayout) rootView, ivPreview, btnUpload, btnRetake);
    }
    // Reached only through a break, when id holds the first of the three ids that was not found.
    // For example, it holds R.id.btnRetake when only the retake button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
