/*
 * Shows the intro screen before video liveness capture. It loops the same bundled hint video as
 * the capture screen and offers one action button. Tapping the button logs a click event and
 * navigates to the VideoLivenessFragment destination through its createNavigation bundle.
 */
package com.bravirex.sdk_components.feature.liveness

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentVideoLivenessHintBinding
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import navigation.MetamapDestination
import events.AnalyticsEvent
import events.ClickAction

internal class VideoLivenessHintFragment : BaseVerificationFragment(R.layout.metamap_fragment_video_liveness_hint) {

    companion object {
        fun createNavigation(): MetamapDestination {
            return MetamapDestination(R.id.toVideoLivenessHint, Bundle())
        }
    }

    private val binding: MetamapFragmentVideoLivenessHintBinding by viewBinding(MetamapFragmentVideoLivenessHintBinding::bind)

    override val screenName: String
        get() = "videoLivenessHint"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvvLivenessHint.playVideo(
            Uri.parse("android.resource://${requireContext().packageName}/${R.raw.ic_liveness}")
        )
        // A method reference is used here, so every click logs the event and navigates again, with
        // no debouncing like the capture screen's primary action has.
        binding.actionButton.setOnClickListener(::onCaptureClick)
    }

    private fun onCaptureClick(view: View) {
        Analytics.track(
            AnalyticsEvent(
                action = ClickAction(),
                screen = screenName,
                element = "captureVideoLivenessButton"
            )
        )

        // The destination carries an empty Bundle, so the capture screen reads its settings from
        // the shared verification flow, not from arguments.
        navigation.navigateTo(
            VideoLivenessFragment.createNavigation()
        )
    }
}
