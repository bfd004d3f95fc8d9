/*
 * Binds an inflated document-overlay screen rooted at a ConstraintLayout. bind finds a
 * DocumentCameraOverlay, a DocumentCameraOverlayBrazilianDL, a main image, a retry text, an upload
 * button and a title by their NavigationIds, then hands them with the root to the private
 * constructor. Both overlay widgets are required, so a layout carrying only one of them fails to
 * bind. The first missing view ends bind with a NullPointerException naming its resource.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlay;
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlayBrazilianDL;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DocumentCameraOverlay overlay;

  @NonNull
  public final DocumentCameraOverlayBrazilianDL brazilianDlOverlay;

  /**
   * Filled from the view under NavigationIds.ivMain, which the constructor receives as mainImage.
   */
  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final MaterialTextView retryText;

  @NonNull
  public final MaterialButton uploadButton;

  /**
   * Set to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  private DocumentOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentCameraOverlay overlay,
      @NonNull DocumentCameraOverlayBrazilianDL brazilianDlOverlay,
      @NonNull ImageView mainImage, @NonNull MaterialTextView retryText,
      @NonNull MaterialButton uploadButton, @NonNull ConstraintLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.brazilianDlOverlay = brazilianDlOverlay;
    this.ivMain = mainImage;
    this.retryText = retryText;
    this.uploadButton = uploadButton;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which view is reported: if both ivRetryCTA and tvTitle are absent, the
   * message names ivRetryCTA because it is checked first.
   */
  @NonNull
  public static DocumentOverlayBinding bind(@NonNull View rootView) {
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

      id = NavigationIds.ivMain;
      ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = NavigationIds.ivRetryCTA;
      MaterialTextView retryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = NavigationIds.ivUploadCTA;
      MaterialButton uploadButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The root cast comes after five child lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here only if all five were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DocumentOverlayBinding((ConstraintLayout) rootView, overlay, brazilianDlOverlay,
          mainImage, retryText, uploadButton, container, title);
    }
    // id still holds the lookup that broke out of the block, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
