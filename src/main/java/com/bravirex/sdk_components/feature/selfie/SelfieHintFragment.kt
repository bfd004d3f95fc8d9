/*
 * Shows the selfie instructions screen, whose start button logs a click and moves on to the selfie
 * camera.
 */
package com.bravirex.sdk_components.feature.selfie

import android.os.Bundle
import android.view.View
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentSelfieHintBinding
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import events.AnalyticsEvent
import events.ClickAction
import navigation.MetamapDestination
import analytics.track

internal class SelfieHintFragment : BaseVerificationFragment(R.layout.metamap_fragment_selfie_hint) {
    private val binding by viewBinding(MetamapFragmentSelfieHintBinding::bind)
    override val screenName: String = "selfieHint"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.startButton.setOnClickListener(::onStartClick)
    }

    /**
     * The tap is logged under the element name capturePhotoButton, the same name the camera screen
     * uses, so only screenName tells the two events apart.
     */
    private fun onStartClick(v: View) {
        track(AnalyticsEvent(ClickAction(), screenName, "capturePhotoButton"))
        navigation.navigateTo(SelfieCameraFragment.createNavigation())
    }

    companion object {
        /**
         * The destination carries an empty argument bundle because this screen takes no inputs.
         */
        fun createNavigation() = MetamapDestination(R.id.toSelfieHint, Bundle())
    }
}
