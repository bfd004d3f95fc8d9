/*
 * Implements NavigationActions by building each destination with the target screen's own factory,
 * so each screen's arguments are assembled in one place. stepDestination picks the screen from the
 * concrete step type and hands document steps on to documentDestination. inputErrorDestination
 * turns a connection-data error into a restriction screen, or into no screen at all. Close and
 * back both resolve to the same exit prompt, and exit resolves to the start screen. The class
 * holds no state, so the calls are independent and can come in any order.
 */
package navigationimpl

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentConsentFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectDocumentFragment
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment
import com.bravirex.sdk_components.feature.esign.ESignHostFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.IpCountryRestrictedFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment
import com.bravirex.sdk_components.feature.liveness.VideoLivenessHintFragment
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.selfie.SelfieHintFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature.videokyc.fragment.VideoKYCRationaleFragment
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessHintFragment
import com.bravirex.sdk_components.feature.webcontainer.WebVerificationFragment
import navigation.MetamapDestination
import navigation.NavigationActions
import step.VerificationStep

/**
 * Maps each move of the flow to the screen it opens: a step to its first screen, the
 * connection-data outcome to the restriction screens, leaving the pre-checks to the start screen,
 * closing to the exit prompt.
 */
internal class NavigationActionsImpl : NavigationActions {

    /**
     * Dispatch is by runtime type and the first matching branch wins, so a step class that extends
     * another listed class has to come before it. Each branch passes only the step fields its
     * screen needs, such as isOptional, flowData or the id.
     */
    override fun stepDestination(verificationStep: VerificationStep, list: List<Country>): MetamapDestination =
        when (verificationStep) {
            is DocumentVerificationStep -> documentDestination(verificationStep, list)
            is BiometryUpload -> when (verificationStep.type) {
                BiometryType.SELFIE -> SelfieHintFragment.createNavigation()
                BiometryType.SELFIE_VIDEO -> VideoLivenessHintFragment.createNavigation()
                BiometryType.VOICE_LIVENESS -> VoiceLivenessHintFragment.createDestination()
            }
            is SmsUpload -> PhoneInputFragment.createArgs(verificationStep.isOptional)
            is EmailVerification -> EmailSubmissionFragment.createArguments(
                verificationStep.isOptional,
                verificationStep.attemptLimit,
                verificationStep.coolDown.toInt()
            )
            is ESignVerificationStep -> ESignHostFragment.destination()
            is ConsentVerificationStep -> DocumentConsentFragment.createNavigation()
            is LocationIntelligenceStep -> VerifyLocationFragment.newInstance(verificationStep.flowData)
            is VideoKYCStep -> VideoKYCRationaleFragment.createArgs(verificationStep.flowData)
            is WebVerificationStep -> WebVerificationFragment.createDestination(verificationStep.id)
            else -> throw IllegalArgumentException("No screen for the step ${verificationStep.stepId}")
        }

    /**
     * The exit prompt, from which the user may leave the verification.
     */
    override fun closeDestination(): MetamapDestination = ExitFragment.getExitDestination()

    /**
     * The screen the connection-data check leads to: a country restriction or a detected VPN opens
     * its screen (critical when it cannot be retried or skipped); without such an error there is
     * none (null) and the verification goes on.
     */
    override fun inputErrorDestination(inputError: InputError?): MetamapDestination? {
        // The elvis return handles the no-error case before any code is compared.
        val error = inputError ?: return null
        // Only the keys of the two connection-data errors lead to a screen. Any other code falls
        // through to null whatever its retryable flag, and the verification goes on.
        return when (error.code) {
            // The screen's flag is the inverse of retryable. For example, retryable = false passes
            // true and opens the variant with no retry, while retryable = true passes false.
            MediaVerificationError.CONNECTION_DATA_RESTRICTED.key ->
                IpCountryRestrictedFragment.createDestination(!error.retryable)
            MediaVerificationError.CONNECTION_DATA_VPN_DETECTED.key ->
                VpnDetectedFragment.newInstance(!error.retryable)
            else -> null
        }
    }

    /**
     * A document step starts with the choice of document; the country is chosen for the picked
     * document on the following screens.
     */
    override fun documentDestination(verificationStep: DocumentVerificationStep, list: List<Country>): MetamapDestination =
        SelectDocumentFragment.newInstance(verificationStep)

    /**
     * When there is no earlier screen to return to, back leads to the exit prompt.
     */
    override fun backDestination(): MetamapDestination = ExitFragment.getExitDestination()

    /**
     * exitDestination returns this same screen, so changing the start screen also changes where
     * leaving the pre-checks lands.
     */
    override fun startDestination(): MetamapDestination = StartVerificationFragment.createScreen()

    /**
     * Leaving the checks before the verification (loading, connection restrictions) continues at
     * the start screen.
     */
    override fun exitDestination(): MetamapDestination = startDestination()
}
