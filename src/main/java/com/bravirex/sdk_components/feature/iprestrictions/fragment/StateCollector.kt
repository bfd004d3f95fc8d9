/*
 * Turns each state from VpnDetectedVM into changes on the VPN-detected screen. A Loading state
 * locks the screen while a check runs: it disables skip and close, hides try-again and shows the
 * spinner. A Loaded state with a VPN-detected error unlocks it again, while any other Loaded state
 * leaves the screen. The collector reads fragment.binding and isCritical, so it must only receive
 * states while the fragment's view exists.
 */
package com.bravirex.sdk_components.feature.iprestrictions.fragment

import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.feature.iprestrictions.VpnDetectedVM.State as State2
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val fragment: VpnDetectedFragment) : FlowCollector<State2> {
    override suspend fun emit(value: State2) {
        handleState(value)
    }

    private fun handleState(state: State2) {
        when (state) {
            is State2.Loaded -> {
                val error = state.error
                // A null error also takes the else branch, so a Loaded state with no error leaves
                // the screen.
                when (error?.mediaVerificationError) {
                    MediaVerificationError.CONNECTION_DATA_VPN_DETECTED -> {
                        // attemptsLeft comes from the restriction details attached to the VPN
                        // error.
                        val details = (state.error?.details as ErrorDetails.RestrictionErrorDetails)
                        with(fragment.binding) {
                            // Re-enables the buttons that the Loading state disabled.
                            closeButton.isEnabled = true
                            // Close and skip are mutually exclusive: a critical check only lets
                            // the user exit, and a non-critical one only lets them skip.
                            closeButton.isVisible = fragment.isCritical

                            skipButton.isEnabled = true
                            skipButton.isVisible = !fragment.isCritical

                            // Retrying is only offered while attempts remain.
                            tryAgainButton.isVisible = details.attemptsLeft > 0
                            loadingProgress.isVisible = false
                        }
                    }
                    else -> {
                        // DataPrefetchFragment popped itself before opening this screen: with nothing
                        // behind it, the flow goes on at the start screen, as leaving the checks does.
                        if (NavHostFragment.findNavController(fragment).previousBackStackEntry != null) {
                            fragment.navigation.goBack()
                        } else {
                            fragment.navigation.exitVerification()
                        }
                    }
                }
            }
            is State2.Loading -> {
                // Disabling both exits stops the user from leaving while a retry is running.
                with(fragment.binding) {
                    skipButton.isEnabled = false
                    closeButton.isEnabled = false
                    tryAgainButton.isVisible = false
                    loadingProgress.isVisible = true
                }
            }
        }
    }
}
