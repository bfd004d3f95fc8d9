/*
 * Holds typed references to the views of a continue-verification screen: two icon buttons, an
 * image, and title and subtitle text inside a ConstraintLayout root. Only the static bind method
 * creates it. bind checks each required child in turn and throws if any is absent, so every field
 * of a returned instance is set.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

public final class ContinueVerificationBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root object for this field and for contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton continueButton;

    @NonNull
    public final MetamapIconButton primaryButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ContinueVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull MetamapIconButton continueButton,
                                        @NonNull MetamapIconButton primaryButton, @NonNull ConstraintLayout contentLayout,
                                        @NonNull ImageView mainImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.mainImage = mainImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinueVerificationBinding bind(@NonNull View rootView) {
        // Lookups start before the root is cast, so a missing continue button is reported even
        // when the root is not a ConstraintLayout.
        int id = R.id.btnActionContinueToVerification;
        MetamapIconButton continueButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
        if (continueButton != null) {
            id = R.id.btnActionPrimary;
            MetamapIconButton primaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                // The cast happens only after both buttons are found, so a wrong root type
                // surfaces here as ClassCastException.
                ConstraintLayout layout = (ConstraintLayout)rootView;
                id = R.id.ivMain;
                ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (mainImage != null) {
                    id = R.id.tvSubtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.tvTitle;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {

                            return new ContinueVerificationBinding((ConstraintLayout)rootView, continueButton, primaryButton, layout, mainImage, subtitleText, titleText);
                        }
                    }
                }
            }
        }
        // Only a failed check reaches this point, with id left at the missing view. For example,
        // if ivMain exists but tvSubtitle does not, the message carries tvSubtitle's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
