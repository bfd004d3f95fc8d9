/*
 * Holds the views of a video upload screen: a progress bar, a TextureView, a title and a
 * VideoOverlay inside a ConstraintLayout root. bind finds the four children in order and returns
 * the binding, or throws naming the first missing ID.
 */
package viewbinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

public final class VideoUploadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Set from the constructor's previewTexture argument, which bind found under
     * R.id.tvTextureView.
     */
    @NonNull
    public final TextureView tvTextureView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final VideoOverlay videoOverlay;

    private VideoUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                               @NonNull ProgressBar progressBar, @NonNull TextureView previewTexture,
                               @NonNull TextView titleText, @NonNull VideoOverlay videoOverlay) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.tvTextureView = previewTexture;
        this.titleText = titleText;
        this.videoOverlay = videoOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoUploadBinding bind(@NonNull View rootView) {
        // The root cast runs first, so a wrong root type throws ClassCastException before any
        // child lookup.
        ConstraintLayout layout = (ConstraintLayout)rootView;
        int id = R.id.pbProgress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.tvTextureView;
            // The view under this ID must be a TextureView; another class makes the cast throw
            // rather than fall through to the error below.
            TextureView previewTexture = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (previewTexture != null) {
                id = R.id.tvTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.voVideoUpload;
                    VideoOverlay videoOverlay = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
                    if (videoOverlay != null) {

                        // The root is passed twice, as rootView and as contentLayout.
                        return new VideoUploadBinding((ConstraintLayout)rootView, layout, progressBar, previewTexture, titleText, videoOverlay);
                    }
                }
            }
        }
        // id holds the last ID tried; if only voVideoUpload is missing, id is R.id.voVideoUpload
        // and the exception message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
