/*
 * Gathers the views of an email entry screen into one immutable holder rooted at a
 * ConstraintLayout: the edit field, progress bar, error text, primary action button and an
 * underlined skip link. bind looks up all eight children by ID in a fixed order. It either returns
 * a complete instance or throws with the resource name of the first view it could not find.
 * Because the constructor is private, no partially filled instance can be created.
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
import com.bravirex.sdk_components.widget.MetamapEditText;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

public final class EmailInputBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot; contentLayout refers to the same
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MetamapEditText emailEditText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MetamapIconButton actionPrimaryButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView emailLabelText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final UnderlineTextView skipText;

    private EmailInputBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                              @NonNull MetamapEditText emailEditText, @NonNull ProgressBar progressBar,
                              @NonNull MetamapIconButton actionPrimaryButton, @NonNull TextView errorText,
                              @NonNull TextView emailLabelText, @NonNull TextView subtitleText, @NonNull TextView titleText,
                              @NonNull UnderlineTextView skipText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emailEditText = emailEditText;
        this.progressBar = progressBar;
        this.actionPrimaryButton = actionPrimaryButton;
        this.errorText = errorText;
        this.emailLabelText = emailLabelText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.skipText = skipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which missing view is reported: etEmail is checked first and utvSkip
     * last, so if both are absent only etEmail appears in the error.
     */
    @NonNull
    public static EmailInputBinding bind(@NonNull View rootView) {
        // Casting the root up front means a non-ConstraintLayout root fails with
        // ClassCastException before any child is searched.
        ConstraintLayout layout = (ConstraintLayout)rootView;
        int id = R.id.etEmail;
        MetamapEditText emailEditText = (MetamapEditText) ViewBindings.findChildViewById(rootView, id);
        if (emailEditText != null) {
            id = R.id.pbProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.tvActionPrimary;
                // The view under tvActionPrimary must be a MetamapIconButton; any other type found
                // there makes this cast throw rather than return null.
                MetamapIconButton actionPrimaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
                if (actionPrimaryButton != null) {
                    id = R.id.tvError;
                    TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (errorText != null) {
                        id = R.id.tvLabelEmail;
                        TextView emailLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (emailLabelText != null) {
                            id = R.id.tvSubTitle;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = R.id.tvTitle;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.utvSkip;
                                    UnderlineTextView skipText = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (skipText != null) {

                                        return new EmailInputBinding((ConstraintLayout)rootView, layout, emailEditText, progressBar, actionPrimaryButton, errorText, emailLabelText, subtitleText, titleText, skipText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null check fails, with id holding the missing ID. getResourceName
        // expands it to the package-qualified name used in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
