/*
 * Binds an inflated document-upload screen rooted at a ConstraintLayout, exposing two camera
 * overlays, an upload image, a progress bar and a title alongside the root. bind looks up each
 * child by its NavigationIds id in turn and passes the results to the private constructor, which
 * only stores them. A null lookup stops bind at that view and throws a NullPointerException with
 * its resource name.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlay;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlayBrazilianDL;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DocumentCameraOverlay overlay;

  @NonNull
  public final DocumentCameraOverlayBrazilianDL brazilianDlOverlay;

  /**
   * Filled from the view under NavigationIds.ivDocumentUpload, which is passed into the
   * constructor as uploadImage.
   */
  @NonNull
  public final ImageView ivDocumentUpload;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  private DocumentUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentCameraOverlay overlay,
      @NonNull DocumentCameraOverlayBrazilianDL brazilianDlOverlay,
      @NonNull ImageView uploadImage, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.brazilianDlOverlay = brazilianDlOverlay;
    this.ivDocumentUpload = uploadImage;
    this.progress = progress;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Both overlay widgets are required. With pbProgress and tvTitle both missing, pbProgress is
   * checked first and is the one reported.
   */
  @NonNull
  public static DocumentUploadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = NavigationIds.dcoOverlay;
      DocumentCameraOverlay overlay = (DocumentCameraOverlay) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = NavigationIds.dcoOverlayBrazilianDL;
      DocumentCameraOverlayBrazilianDL brazilianDlOverlay = (DocumentCameraOverlayBrazilianDL) ViewBindings.findChildViewById(rootView, id);
      if (brazilianDlOverlay == null) {
        break missingId;
      }

      id = NavigationIds.ivDocumentUpload;
      ImageView uploadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = NavigationIds.pbProgress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast after four successful lookups; a root of another type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DocumentUploadBinding((ConstraintLayout) rootView, overlay, brazilianDlOverlay,
          uploadImage, progress, container, title);
    }
    // Reached only through a break, so id is the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
