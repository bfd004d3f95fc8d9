/*
 * Swallows back presses: it is enabled from construction and its handler does nothing.
 */
package com.bravirex.sdk_components.feature.videokyc.fragment

import androidx.activity.OnBackPressedCallback

internal class NoOpBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Do Nothing
    }
}
