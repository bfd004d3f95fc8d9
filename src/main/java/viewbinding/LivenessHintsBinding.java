/*
 * Binds the liveness hints screen under a ConstraintLayout root: a primary icon button, three
 * LivenessHintItem hints, a round video view, and hint and title text. The private constructor
 * stores only views that bind has already located and null-checked, so each public field of a
 * returned instance is non-null. bind checks the children one by one and throws on the first
 * absent ID instead of returning a partial binding.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.RoundVideoView;
import com.bravirex.sdk_components.widget.liveness.LivenessHintItem;

public final class LivenessHintsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object here and as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LivenessHintItem confirmRecordHint;

    @NonNull
    public final LivenessHintItem recordHint;

    @NonNull
    public final LivenessHintItem recordStopHint;

    /**
     * Filled from the constructor's livenessVideo parameter, which bind found under
     * R.id.rvvLivenessHint.
     */
    @NonNull
    public final RoundVideoView rvvLivenessHint;

    @NonNull
    public final TextView startRecordHintText;

    @NonNull
    public final TextView titleText;

    private LivenessHintsBinding(@NonNull ConstraintLayout rootView, @NonNull MetamapIconButton actionButton,
                                 @NonNull ConstraintLayout contentLayout, @NonNull LivenessHintItem confirmRecordHint,
                                 @NonNull LivenessHintItem recordHint, @NonNull LivenessHintItem recordStopHint,
                                 @NonNull RoundVideoView livenessVideo, @NonNull TextView startRecordHintText,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.confirmRecordHint = confirmRecordHint;
        this.recordHint = recordHint;
        this.recordStopHint = recordStopHint;
        this.rvvLivenessHint = livenessVideo;
        this.startRecordHintText = startRecordHintText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivenessHintsBinding bind(@NonNull View rootView) {
        // The button lookup runs before the root is cast, so a missing btnActionPrimary raises the
        // missing-view error whatever the root's type.
        int id = R.id.btnActionPrimary;
        MetamapIconButton actionButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            // From here on, a root that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout layout = (ConstraintLayout)rootView;
            // The three hint items are checked in the order confirm, record, stop. A missing
            // recordHint is reported even if recordStopHint is also missing, because the nested
            // checks stop at the first null.
            id = R.id.confirmRecordHint;
            LivenessHintItem confirmRecordHint = (LivenessHintItem) ViewBindings.findChildViewById(rootView, id);
            if (confirmRecordHint != null) {
                id = R.id.recordHint;
                LivenessHintItem recordHint = (LivenessHintItem) ViewBindings.findChildViewById(rootView, id);
                if (recordHint != null) {
                    id = R.id.recordStopHint;
                    LivenessHintItem recordStopHint = (LivenessHintItem) ViewBindings.findChildViewById(rootView, id);
                    if (recordStopHint != null) {
                        id = R.id.rvvLivenessHint;
                        RoundVideoView livenessVideo = (RoundVideoView) ViewBindings.findChildViewById(rootView, id);
                        if (livenessVideo != null) {
                            id = R.id.tvStartRecordHint;
                            TextView startRecordHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (startRecordHintText != null) {
                                id = R.id.tvTitle;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {

                                    return new LivenessHintsBinding((ConstraintLayout)rootView, actionButton, layout, confirmRecordHint, recordHint, recordStopHint, livenessVideo, startRecordHintText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id was last set to the ID whose lookup returned null. For example, with every view
        // present except tvStartRecordHint, id is R.id.tvStartRecordHint here and the exception
        // text ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
