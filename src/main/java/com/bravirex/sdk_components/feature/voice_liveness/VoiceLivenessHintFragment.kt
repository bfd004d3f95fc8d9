/*
 * Shows a hint screen before voice liveness capture. Once the view exists, it fills the numbers
 * text from the injected VoiceCapture source and wires the primary button. A click logs an
 * analytics event under this screen's name and then navigates to the voice liveness capture
 * fragment.
 */
package com.bravirex.sdk_components.feature.voice_liveness

import android.os.Bundle
import android.view.View
import analytics.Analytics
import events.AnalyticsEvent
import events.ClickAction
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import org.koin.android.ext.android.inject
import viewbinding.MetamapFragmentVoiceLivenessHintBinding
import navigation.MetamapDestination
import app.countries.VoiceCapture

internal class VoiceLivenessHintFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_voice_liveness_hint) {

    companion object {
        /**
         * Builds the navigation target for this screen; the empty Bundle means the fragment reads
         * no arguments.
         */
        fun createDestination(): MetamapDestination {
            return MetamapDestination(NavigationIds.toVoiceLivenessHint, Bundle())
        }
    }

    override val screenName: String = "voiceLivenessHint"

    private val textSource: VoiceCapture by inject()
    private val binding by viewBinding(MetamapFragmentVoiceLivenessHintBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            // getText() is read on every view setup, so a recreated view shows whatever the source
            // returns at that moment.
            livenessNumbersText.setText(textSource.getText())

            actionPrimaryButton.setOnClickListener {
                onCaptureButtonClicked()
            }
        }
    }

    private fun onCaptureButtonClicked() {
        // The click is tracked before navigating, so the event is recorded under this screen's
        // name before the screen is left.
        Analytics.track(AnalyticsEvent(ClickAction(), screenName, "captureVoiceLivenessButton"))
        navigation.navigateTo(VoiceLivenessFragment.newInstance())
    }
}
