/*
 * Binds the views of a camera consent screen, whose root is a ConstraintLayout, into one holder so
 * callers reach each child through a typed final field. The static bind method is the only way to
 * build it. It finds every required child by ID, binds the nested timer layout through
 * TimerBinding, and then returns a fully filled instance. If any child is absent it throws, so a
 * returned binding never holds a null view.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

public final class CameraConsentBinding implements ViewBinding {
    /**
     * Private and read only through getRoot; bind passes the same cast root for this field and for
     * contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MetamapIconButton actionButton;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final RelativeLayout ctaLayout;

    @NonNull
    public final View overlay;

    @NonNull
    public final PreviewView previewView;

    /**
     * Nested binding built by TimerBinding.bind from the child found under progressWithTime,
     * rather than by a plain cast.
     */
    @NonNull
    public final TimerBinding timeProgress;

    @NonNull
    public final TextView consentText;

    @NonNull
    public final TextView titleText;

    private CameraConsentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                 @NonNull MetamapIconButton actionButton, @NonNull ImageView cancelImage,
                                 @NonNull RelativeLayout ctaLayout, @NonNull View overlay, @NonNull PreviewView previewView,
                                 @NonNull TimerBinding timeProgress, @NonNull TextView consentText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        // The ivCancel field receives the constructor's cancelImage argument.
        this.ivCancel = cancelImage;
        this.ctaLayout = ctaLayout;
        this.overlay = overlay;
        this.previewView = previewView;
        this.timeProgress = timeProgress;
        this.consentText = consentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Children are looked up in a fixed order with one nested null check per view, so the first
     * missing ID ends the search and later views are never looked up.
     */
    @NonNull
    public static CameraConsentBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view message.
        ConstraintLayout layout = (ConstraintLayout)rootView;
        // id is reassigned before each lookup, so when a check fails it still names the view that
        // was not found.
        int id = R.id.ivActionPrimary;
        MetamapIconButton actionButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.ivCancel;
            ImageView cancelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancelImage != null) {
                id = R.id.llCTALayout;
                RelativeLayout ctaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (ctaLayout != null) {
                    id = R.id.overlay;
                    View overlay = ViewBindings.findChildViewById(rootView, id);
                    if (overlay != null) {
                        id = R.id.previewView;
                        PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
                        if (previewView != null) {
                            id = R.id.progressWithTime;
                            View timeProgress = ViewBindings.findChildViewById(rootView, id);
                            if (timeProgress != null) {
                                // The timer layout is bound before the remaining lookups; anything
                                // TimerBinding.bind throws leaves this method at once.
                                TimerBinding timeProgressBinding = TimerBinding.bind(timeProgress);
                                id = R.id.tvConsentText;
                                TextView consentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (consentText != null) {
                                    id = R.id.tvTitle;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {

                                        return new CameraConsentBinding((ConstraintLayout)rootView, layout, actionButton, cancelImage, ctaLayout, overlay, previewView, timeProgressBinding, consentText, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if every view up to previewView
        // exists but progressWithTime does not, id still equals R.id.progressWithTime, and
        // getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
