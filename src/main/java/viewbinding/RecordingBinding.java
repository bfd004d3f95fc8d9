/*
 * Collects the views of a liveness recording screen into one binding. These are a camera
 * PreviewView, a RecordButton, a RoundVideoView, a VideoOverlay, three ImageViews for the primary
 * action, recording indicator and camera rotation, and two TextViews. bind is the only factory and
 * resolves nine children by ID in a fixed order. Any missing child makes bind throw, so a returned
 * instance has every field set. The ConstraintLayout root fills both rootView and contentLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.RoundVideoView;
import com.bravirex.sdk_components.widget.liveness.RecordButton;
import com.bravirex.sdk_components.widget.liveness.VideoOverlay;

public final class RecordingBinding implements ViewBinding {
    /**
     * Private and read through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found under R.id.ivActionPrimary and cast to a plain ImageView here, whereas
     * CameraConsentBinding casts the same ID to MetamapIconButton.
     */
    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView recordingIndicatorImage;

    @NonNull
    public final ImageView rotateCameraImage;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final RecordButton recordButton;

    @NonNull
    public final RoundVideoView livenessVideo;

    @NonNull
    public final TextView esignText;

    @NonNull
    public final TextView makeTwoCirclesText;

    @NonNull
    public final VideoOverlay livenessOverlay;

    private RecordingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                             @NonNull ImageView primaryImage, @NonNull ImageView recordingIndicatorImage,
                             @NonNull ImageView rotateCameraImage, @NonNull PreviewView previewView,
                             @NonNull RecordButton recordButton, @NonNull RoundVideoView livenessVideo,
                             @NonNull TextView esignText, @NonNull TextView makeTwoCirclesText,
                             @NonNull VideoOverlay livenessOverlay) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.primaryImage = primaryImage;
        this.recordingIndicatorImage = recordingIndicatorImage;
        this.rotateCameraImage = rotateCameraImage;
        this.previewView = previewView;
        this.recordButton = recordButton;
        this.livenessVideo = livenessVideo;
        this.esignText = esignText;
        this.makeTwoCirclesText = makeTwoCirclesText;
        this.livenessOverlay = livenessOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each found view stays in a local and is passed to the constructor only once all nine checks
     * pass, so nothing is stored when a later lookup fails.
     */
    @NonNull
    public static RecordingBinding bind(@NonNull View rootView) {
        // Casting first means a root of another type fails with ClassCastException before any
        // lookup.
        ConstraintLayout layout = (ConstraintLayout)rootView;
        int id = R.id.ivActionPrimary;
        ImageView primaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (primaryImage != null) {
            id = R.id.ivRecordingIndicator;
            ImageView recordingIndicatorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordingIndicatorImage != null) {
                id = R.id.ivRotateCameraCTA;
                ImageView rotateCameraImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rotateCameraImage != null) {
                    id = R.id.pvPreviewView;
                    PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
                    if (previewView != null) {
                        id = R.id.recordButton;
                        // Each cast expects the view under that ID to have the named class or a
                        // subclass; a different class throws ClassCastException even though the
                        // null check would pass.
                        RecordButton recordButton = (RecordButton) ViewBindings.findChildViewById(rootView, id);
                        if (recordButton != null) {
                            id = R.id.rvvLivenessHint;
                            RoundVideoView livenessVideo = (RoundVideoView) ViewBindings.findChildViewById(rootView, id);
                            if (livenessVideo != null) {
                                id = R.id.tvEsign;
                                TextView esignText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (esignText != null) {
                                    id = R.id.tvMakeTwoCirclesWithNoseTxt;
                                    TextView makeTwoCirclesText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (makeTwoCirclesText != null) {
                                        // VideoOverlay is checked last, so its absence is reported
                                        // only when all eight earlier views exist.
                                        id = R.id.voLiveness;
                                        VideoOverlay livenessOverlay = (VideoOverlay) ViewBindings.findChildViewById(rootView, id);
                                        if (livenessOverlay != null) {

                                            return new RecordingBinding((ConstraintLayout)rootView, layout, primaryImage, recordingIndicatorImage, rotateCameraImage, previewView, recordButton, livenessVideo, esignText, makeTwoCirclesText, livenessOverlay);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id equals the ID of the lookup that returned null. For instance, with all views present
        // except tvEsign, the tvEsign check fails, id stays R.id.tvEsign, and the message carries
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
