/*
 * Builds the domain verification flow from the join-room flow response. toVerificationFlow fills
 * defaults for missing scalar fields and hands step building to buildVerificationSteps. That
 * method reads the patterns object to decide which steps to append, using helper mappers for
 * location intelligence, document groups, electronic signature and video KYC. The returned list
 * keeps insertion order, so the sequence of checks there fixes the order of the steps.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.Document;
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType;
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload;
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification;
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.IpValidationResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationPatternsResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import step.VerificationStep;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

public final class VerificationFlowMapperKt {
    /**
     * Maps a [VerificationFlowResponse] to a clean [VerificationFlow] domain model.
     * Builds the ordered list of verification steps based on what is enabled in the response.
     */
    public static final VerificationFlow toVerificationFlow(VerificationFlowResponse verificationFlowResponse, Json jsonCodec) {
        Intrinsics.checkNotNullParameter(verificationFlowResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        String firstValue = verificationFlowResponse.getId();
        // A missing id or name is replaced by the literal "NONE", so the domain flow never
        // receives null for either.
        String str2 = firstValue == null ? "NONE" : firstValue;
        String secondValue = verificationFlowResponse.getName();
        String str = secondValue == null ? "NONE" : secondValue;
        List<VerificationStep> verificationSteps = buildVerificationSteps(verificationFlowResponse, jsonCodec);
        Boolean flag = verificationFlowResponse.getDenyUploadsFromMobileGallery();
        List<String> values = verificationFlowResponse.getSupportedCountries();
        IpValidationResponse ipValidation = verificationFlowResponse.getIpValidation();
        // Other absent fields also get defaults: gallery denial becomes false, supported countries
        // an empty list, and IP validation null. Powered-by and logo URL pass through as they are,
        // possibly null.
        VerificationFlow verificationFlow = new VerificationFlow(str2, str, verificationSteps, flag != null ? flag.booleanValue() : false, verificationFlowResponse.getPoweredBy(), values == null ? CollectionsKt.emptyList() : values, verificationFlowResponse.getLogoUrl(), ipValidation != null ? IpValidationMapper.toIpValidation(ipValidation) : null);
        return verificationFlow;
    }

    /**
     * Appends steps in a fixed order: location intelligence, one step per document group,
     * biometry, SMS, email, electronic signature, consent, then video KYC. Document steps are not
     * gated by patterns. A null patterns object disables every pattern-gated step except email,
     * because the email check skips only on an explicit "none".
     */
    private static final List<VerificationStep> buildVerificationSteps(VerificationFlowResponse verificationFlowResponse, Json jsonCodec) {
        List<VerificationStep> arrayList = new ArrayList<>();
        VerificationPatternsResponse verificationFlowPatterns = verificationFlowResponse.getVerificationPatterns();
        // Comparing with Boolean.TRUE treats a null flag as disabled. The step also needs the
        // location intelligence payload itself, so an enabled flag without it adds nothing.
        boolean locationIntelligenceEnabled = verificationFlowPatterns != null ? Intrinsics.areEqual(verificationFlowPatterns.getLocationIntelligence(), Boolean.TRUE) : false;
        int i = 0;
        if (locationIntelligenceEnabled && verificationFlowResponse.getLocationIntelligence() != null) {
            arrayList.add(LocationIntelligenceMapper.toLocationIntelligenceStep(verificationFlowResponse.getLocationIntelligence()));
        }
        Iterator<List<Document>> it = VerificationFlowMapper.toDocumentGroups(verificationFlowResponse, jsonCodec).iterator();
        while (it.hasNext()) {
            List<Document> documents = it.next();
            int next = i + 1;
            // The counter can only go negative after passing Integer.MAX_VALUE; in that case
            // throwIndexOverflow throws instead of emitting a negative index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            DocumentVerificationStep documentStep = new DocumentVerificationStep(documents, i);
            arrayList.add(documentStep);
            i = next;
        }
        String biometryPattern = verificationFlowPatterns != null ? verificationFlowPatterns.getBiometrics() : null;
        if (biometryPattern != null) {
            // Unrecognised biometrics values add no step. "voice+liveness" adds two steps, voice
            // liveness followed by selfie video, while "liveness" alone adds only selfie video.
            // The null check above is required because switching on a null String throws.
            switch (biometryPattern) {
                case "selfie":
                    arrayList.add(new BiometryUpload(BiometryType.SELFIE));
                    break;
                case "voice+liveness":
                    arrayList.add(new BiometryUpload(BiometryType.VOICE_LIVENESS));
                    arrayList.add(new BiometryUpload(BiometryType.SELFIE_VIDEO));
                    break;
                case "liveness":
                    arrayList.add(new BiometryUpload(BiometryType.SELFIE_VIDEO));
                    break;
            }
        }
        String smsPattern = verificationFlowPatterns != null ? verificationFlowPatterns.getSms() : null;
        // The SmsUpload flag is true only for "sms+optional". Any other value, including null,
        // adds no SMS step.
        if (Intrinsics.areEqual(smsPattern, "sms")) {
            arrayList.add(new SmsUpload(false));
        } else {
            if (Intrinsics.areEqual(smsPattern, "sms+optional")) {
                arrayList.add(new SmsUpload(true));
            }
        }
        String emailPattern = verificationFlowPatterns != null ? verificationFlowPatterns.getEmail() : null;
        if (!Intrinsics.areEqual(emailPattern, "none")) {
            // The email step is optional only when the pattern is exactly "optional". The numbers
            // 5 and 30000 are passed as fixed constructor values.
            arrayList.add(new EmailVerification(Intrinsics.areEqual(emailPattern, "optional"), 5, 30000));
        }
        boolean eSignEnabled = verificationFlowPatterns != null ? verificationFlowPatterns.getElectronicSignature() : false;
        if (eSignEnabled) {
            // The signature step is added only when the flag is set, the signature payload is
            // present and the mapper returns a non-null step.
            ESignVerificationStep signatureStep = null;
            ElectronicSignatureResponse signatureResponse = verificationFlowResponse.getElectronicSignature();
            if (signatureResponse != null) {
                signatureStep = ElectronicSignatureMapper.toSignatureStep(signatureResponse);
            }
            if (signatureStep != null) {
                arrayList.add(signatureStep);
            }
        }
        if (verificationFlowPatterns != null && verificationFlowPatterns.getAdditionalConsent()) {
            arrayList.add(new ConsentVerificationStep());
        }
        // Video KYC is gated like location intelligence: it needs both a TRUE flag, with null
        // counting as false, and the video agreement payload.
        boolean videoKycEnabled = verificationFlowPatterns != null ? Intrinsics.areEqual(verificationFlowPatterns.getVideoAgreement(), Boolean.TRUE) : false;
        if (videoKycEnabled && verificationFlowResponse.getVideoAgreement() != null) {
            arrayList.add(VideoKycMapper.toVideoKycStep(verificationFlowResponse.getVideoAgreement()));
        }
        return arrayList;
    }
}
