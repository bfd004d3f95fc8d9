/*
 * Binds the views of a document capture layout: a CameraX PreviewView, two overlay views, two
 * ImageViews and a TextView under a ConstraintLayout root. bind casts the root first, then looks
 * up each child with ViewBindings.findChildViewById in a fixed order. A full set goes to the
 * private constructor. The first absent child ends the search with a NullPointerException that
 * names its resource id. Both overlay types are required, so the layout must contain each of them.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlay;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlayBrazilianDL;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; filled by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DocumentCameraOverlay dcoOverlay;

  @NonNull
  public final DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL;

  @NonNull
  public final ImageView ivActionCaptureImage;

  @NonNull
  public final ImageView ivActionOpenGallery;

  @NonNull
  public final PreviewView pvPreviewView;

  @NonNull
  public final TextView tvInfoTakeDoc;

  private DocumentCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DocumentCameraOverlay dcoOverlay,
      @NonNull DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL,
      @NonNull ImageView ivActionCaptureImage, @NonNull ImageView ivActionOpenGallery,
      @NonNull PreviewView pvPreviewView, @NonNull TextView tvInfoTakeDoc) {
    this.rootView = rootView;
    this.container = container;
    this.dcoOverlay = dcoOverlay;
    this.dcoOverlayBrazilianDL = dcoOverlayBrazilianDL;
    this.ivActionCaptureImage = ivActionCaptureImage;
    this.ivActionOpenGallery = ivActionOpenGallery;
    this.pvPreviewView = pvPreviewView;
    this.tvInfoTakeDoc = tvInfoTakeDoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root cast is the first step here, so a root of the wrong type throws ClassCastException
   * before any child is searched. After that, each null lookup breaks out with its own id left in
   * id.
   */
  @NonNull
  public static DocumentCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.dcoOverlay;
      DocumentCameraOverlay dcoOverlay = (DocumentCameraOverlay) ViewBindings.findChildViewById(rootView, id);
      if (dcoOverlay == null) {
        break missingId;
      }

      // Checked separately from dcoOverlay. If the first overlay is present and this one is
      // absent, id stays at NavigationIds.dcoOverlayBrazilianDL, and that name appears in the
      // message.
      id = NavigationIds.dcoOverlayBrazilianDL;
      DocumentCameraOverlayBrazilianDL dcoOverlayBrazilianDL =
          (DocumentCameraOverlayBrazilianDL) ViewBindings.findChildViewById(rootView, id);
      if (dcoOverlayBrazilianDL == null) {
        break missingId;
      }

      id = NavigationIds.ivActionCaptureImage;
      ImageView ivActionCaptureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionCaptureImage == null) {
        break missingId;
      }

      id = NavigationIds.ivActionOpenGallery;
      ImageView ivActionOpenGallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionOpenGallery == null) {
        break missingId;
      }

      id = NavigationIds.pvPreviewView;
      // This class only stores the preview reference; nothing here binds a camera to it.
      PreviewView pvPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (pvPreviewView == null) {
        break missingId;
      }

      id = NavigationIds.tvInfoTakeDoc;
      TextView tvInfoTakeDoc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTakeDoc == null) {
        break missingId;
      }

      return new DocumentCaptureBinding((ConstraintLayout) rootView, container, dcoOverlay,
          dcoOverlayBrazilianDL, ivActionCaptureImage, ivActionOpenGallery, pvPreviewView,
          tvInfoTakeDoc);
    }
    // getResourceName converts the id of the absent view into its resource name; an id these
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
