/*
 * Describes how one verification step appears in a step list: either as a local drawable and
 * string resource, or as a remote image URI and translated text. Companion.fromVerificationStep
 * picks the values from the step's runtime type, and the static of method forwards to it. Built-in
 * step types get resource ids, while a web step carries its own URI and translation. The view
 * holder then chooses which pair to show by checking whether the URI or translation is set. An
 * unrecognized step type throws instead of returning a blank description.
 */
package presentation;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload;
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification;
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep;
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload;
import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep;
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import step.VerificationStep;

public final class VerificationStepDescription {

    /**
     * Single shared instance that holds the factory method.
     */
    public static final Companion Companion = new Companion(null);
    private final VerificationStep verificationStep;
    /**
     * Drawable resource id; null for web steps.
     */
    private final Integer imageRes;
    private final Integer descriptionRes;
    /**
     * Set only by web steps. The holder uses the resource ids only when this field and translation
     * are both null.
     */
    private final String imageUri;
    private final String translation;

    public VerificationStepDescription(VerificationStep verificationStep, Integer n, Integer n2, String string2, String string3) {
        Intrinsics.checkNotNullParameter(verificationStep, "verificationStep");
        this.verificationStep = verificationStep;
        this.imageRes = n;
        this.descriptionRes = n2;
        this.imageUri = string2;
        this.translation = string3;
    }

    /**
     * Default-argument constructor where each set bit of n3 replaces one argument with null: 2 for
     * the image id, 4 for the description id, 8 for the URI and 0x10 for the translation. Bit 1 is
     * ignored because the step is required. For example, 24 is 8 plus 16, which keeps both ids and
     * clears the URI and translation, while 6 is 2 plus 4, which clears both ids.
     */
    public VerificationStepDescription(VerificationStep verificationStep, Integer n, Integer n2, String string2, String string3, int n3, DefaultConstructorMarker defaultConstructorMarker) {
        this(verificationStep,
                (n3 & 2) != 0 ? null : n,
                (n3 & 4) != 0 ? null : n2,
                (n3 & 8) != 0 ? null : string2,
                (n3 & 0x10) != 0 ? null : string3);
    }

    /**
     * Static entry for Kotlin callers; same as Companion.fromVerificationStep.
     */
    public static VerificationStepDescription of(VerificationStep verificationStep) {
        return Companion.fromVerificationStep(verificationStep);
    }

    public final Integer getDescriptionRes() {
        return this.descriptionRes;
    }

    public final Integer getImageRes() {
        return this.imageRes;
    }

    public final String getImageUri() {
        return this.imageUri;
    }

    public final String getTranslation() {
        return this.translation;
    }

    public final VerificationStep getVerificationStep() {
        return this.verificationStep;
    }

    @Override
    public boolean equals(Object object) {
        boolean bl2 = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof VerificationStepDescription)) {
            return false;
        }
        object = (VerificationStepDescription)object;
        // Fields are compared in declaration order with nulls included, so two descriptions differ
        // if any of the five values differs.
        if (!Intrinsics.areEqual(this.verificationStep, ((VerificationStepDescription)object).verificationStep)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageRes, ((VerificationStepDescription)object).imageRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.descriptionRes, ((VerificationStepDescription)object).descriptionRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUri, ((VerificationStepDescription)object).imageUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translation, ((VerificationStepDescription)object).translation)) {
            return false;
        }
        return bl2;
    }

    @Override
    public int hashCode() {
        // Combines the five fields with the usual multiply-by-31 scheme, where a null field
        // contributes 0, so equal descriptions always hash alike.
        int n3 = this.verificationStep.hashCode() * 31;
        Object object = this.imageRes;
        int n4 = 0;
        int n5 = object == null ? 0 : ((Integer)object).hashCode();
        object = this.descriptionRes;
        n3 = (((n3 + n5) * 31 + (object == null ? 0 : ((Integer)object).hashCode())) * 31 + (this.imageUri == null ? 0 : this.imageUri.hashCode())) * 31;
        if (this.translation != null) {
            n4 = this.translation.hashCode();
        }
        return n3 + n4;
    }

    @Override
    public String toString() {
        return "VerificationStepDescription(verificationStep=" + this.verificationStep + ", image=" + this.imageRes + ", description=" + this.descriptionRes + ", imageURI=" + this.imageUri + ", translation=" + this.translation + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final VerificationStepDescription fromVerificationStep(VerificationStep verificationStep) {
            VerificationStepDescription verificationStepDescription;
            Intrinsics.checkNotNullParameter(verificationStep, "verificationStep");
            // Checks run in this order and the first matching type wins, so a step that is an
            // instance of two listed types takes the earlier branch.
            if (verificationStep instanceof DocumentVerificationStep) {
                return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_document_icon, R.string.metamap_label_upload_photos_proving_your_identity, null, null, 24, null);
            }
            if (verificationStep instanceof BiometryUpload) {
                // Only SELFIE_VIDEO and SELFIE have their own images, and every other biometry
                // type falls to the default voice-liveness image and text.
                switch (((BiometryUpload)verificationStep).getType()) {
                    default: {
                        return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_biometric_selfie_voice, R.string.metamap_label_voiceliveness_title, null, null, 24, null);
                    }
                    case SELFIE_VIDEO: {
                        return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_biometric_video, R.string.metamap_label_record_a_short_selfie_video, null, null, 24, null);
                    }
                    // SELFIE has no body, so it leaves the switch and reaches the selfie
                    // description below.
                    case SELFIE: 
                }
                return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_biometric_selfie, R.string.metamap_label_take_a_selfie, null, null, 24, null);
            }
            if (verificationStep instanceof ESignVerificationStep) {
                return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_esign, R.string.metamap_label_signature_centerTitle, null, null, 24, null);
            }
            if (verificationStep instanceof SmsUpload) {
                return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_phone, R.string.metamap_label_sms_check_action, null, null, 24, null);
            }
            if (verificationStep instanceof EmailVerification) {
                return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_email_verification_step, R.string.metamap_label_email_validation_action, null, null, 24, null);
            }
            if (verificationStep instanceof WebVerificationStep) {
                WebVerificationStep webVerificationStep = (WebVerificationStep)verificationStep;
                // Mask 6 clears both resource ids and keeps only the step's own URI and
                // translation, either of which may be null.
                return new VerificationStepDescription(verificationStep, null, null, webVerificationStep.getImageUri(), webVerificationStep.getTranslation(), 6, null);
            }
            if (verificationStep instanceof LocationIntelligenceStep) {
                return new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_location_verification_step, R.string.metamap_label_location_validation_action, null, null, 24, null);
            }
            if (verificationStep instanceof VideoKYCStep) {
                verificationStepDescription = new VerificationStepDescription(verificationStep, R.drawable.metamap_ic_action_video_kyc_verification_step, R.string.metamap_label_record_video, null, null, 24, null);
            } else {
                // The exception is a checked Exception that no method declares. sneakyThrow raises
                // it itself, and the surrounding throw is never reached but lets the method end
                // without a return.
                throw sneakyThrow(new Exception("Unable to parse verification step"));
            }
            return verificationStepDescription;
        }

        // Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked, so at run time the original throwable is rethrown
            // unchanged, with no wrapping.
            throw (T) thrown;
        }
    }

}
