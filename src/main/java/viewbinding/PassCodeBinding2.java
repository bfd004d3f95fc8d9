/*
 * Holds the views of a pass-code entry screen inside a ConstraintLayout root. These are an
 * underlined text used as the primary action, a progress bar, a PassCodeView, and error, resend
 * timer, subtitle and title texts. bind resolves every child by ID and returns a complete
 * PassCodeBinding2, or throws a NullPointerException naming the first view not found.
 */
package viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.PassCodeView;
import com.bravirex.sdk_components.widget.UnderlineTextView;

public final class PassCodeBinding2 implements ViewBinding {
    /**
     * Exposed through getRoot; contentLayout refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds an UnderlineTextView, the type bind casts the btnActionPrimary child to, not an icon
     * button.
     */
    @NonNull
    public final UnderlineTextView primaryButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PassCodeView passCodeView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView resendTimerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private PassCodeBinding2(@NonNull ConstraintLayout rootView, @NonNull UnderlineTextView primaryButton,
                             @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
                             @NonNull PassCodeView passCodeView, @NonNull TextView errorText,
                             @NonNull TextView resendTimerText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.passCodeView = passCodeView;
        this.errorText = errorText;
        this.resendTimerText = resendTimerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassCodeBinding2 bind(@NonNull View rootView) {
        // The search starts with btnActionPrimary before the root cast, so its absence is reported
        // as a missing view regardless of the root's class.
        int id = R.id.btnActionPrimary;
        // A view under this ID that is not an UnderlineTextView makes the cast throw
        // ClassCastException.
        UnderlineTextView primaryButton = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            // This cast runs only after the first lookup succeeds and supplies contentLayout; the
            // constructor call casts the root again for rootView.
            ConstraintLayout layout = (ConstraintLayout)rootView;
            id = R.id.pbProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.pcvPassCode;
                PassCodeView passCodeView = (PassCodeView) ViewBindings.findChildViewById(rootView, id);
                if (passCodeView != null) {
                    id = R.id.tvError;
                    TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (errorText != null) {
                        id = R.id.tvResendTimer;
                        TextView resendTimerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (resendTimerText != null) {
                            id = R.id.tvSubtitle;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = R.id.tvTitle;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {

                                    return new PassCodeBinding2((ConstraintLayout)rootView, primaryButton, layout, progressBar, passCodeView, errorText, resendTimerText, subtitleText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed null check leads here, so id is the missing view's ID. If pcvPassCode is
        // absent, for example, id remains R.id.pcvPassCode and getResourceName gives the qualified
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
