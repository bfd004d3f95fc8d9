/*
 * Binds an upload preview screen under a ConstraintLayout root: a cancel image, retry and upload
 * icon buttons, an overlay view, a TextureView, and three text views. bind walks the children in a
 * fixed order, nesting a null check for each, and constructs the binding only when all eight are
 * present. Otherwise it throws with the resource name of the first missing one. Fields are final
 * and set once, so a binding stays tied to the views found at bind time.
 */
package viewbinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

public final class UploadPreviewBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView cancelImage;

    @NonNull
    public final MetamapIconButton retryButton;

    @NonNull
    public final MetamapIconButton uploadButton;

    /**
     * Typed as plain View, so bind applies no cast to it and any view class under R.id.overlay is
     * accepted.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView uploadButtonMessageText;

    private UploadPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                 @NonNull ImageView cancelImage, @NonNull MetamapIconButton retryButton,
                                 @NonNull MetamapIconButton uploadButton, @NonNull View overlay,
                                 @NonNull TextureView textureView, @NonNull TextView messageText,
                                 @NonNull TextView titleText, @NonNull TextView uploadButtonMessageText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cancelImage = cancelImage;
        this.retryButton = retryButton;
        this.uploadButton = uploadButton;
        this.overlay = overlay;
        this.textureView = textureView;
        this.messageText = messageText;
        this.titleText = titleText;
        this.uploadButtonMessageText = uploadButtonMessageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadPreviewBinding bind(@NonNull View rootView) {
        // The cast precedes all lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout)rootView;
        int id = R.id.ivCancel;
        ImageView cancelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cancelImage != null) {
            id = R.id.ivRetryCTA;
            // Both ivRetryCTA and ivUpload must hold MetamapIconButton instances, or the cast
            // throws ClassCastException.
            MetamapIconButton retryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                id = R.id.ivUpload;
                MetamapIconButton uploadButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
                if (uploadButton != null) {
                    id = R.id.overlay;
                    View overlay = ViewBindings.findChildViewById(rootView, id);
                    if (overlay != null) {
                        id = R.id.textureView;
                        // The TextureView is only located and stored here; bind configures nothing
                        // on it.
                        TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
                        if (textureView != null) {
                            id = R.id.tvMessage;
                            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (messageText != null) {
                                id = R.id.tvTitle;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.tvUploadBtnMessage;
                                    TextView uploadButtonMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (uploadButtonMessageText != null) {

                                        // Reached only after eight non-null checks; the root is
                                        // cast again for rootView, and the earlier cast supplies
                                        // contentLayout.
                                        return new UploadPreviewBinding((ConstraintLayout)rootView, layout, cancelImage, retryButton, uploadButton, overlay, textureView, messageText, titleText, uploadButtonMessageText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvTitle is absent, the title check fails with id already set to
        // R.id.tvTitle, so the message names tvTitle and tvUploadBtnMessage is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
