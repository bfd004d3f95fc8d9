/*
 * Drives a verification activity through its flow of steps. It tracks the index of the current
 * step and asks the injected NavigationActions to turn steps and other screens into destinations,
 * which it passes to the NavController. It finishes the activity with the session's identity and
 * verification IDs as the result. The step index is saved and restored through the activity's
 * SavedStateRegistry, which is registered at ON_CREATE. Flow, inputs and session come from the
 * activity's VerificationVm, and analytics events are tracked on completion, cancellation, restart
 * and exit.
 */
package com.bravirex.sdk_components.featue_common.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.savedstate.SavedStateRegistry
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.featue_common.analyticsMapper.toAnalyticsJsonElement
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationVm
import org.koin.core.component.inject
import app.countries.CountryProvider
import di.SdkComponent
import events.VerificationAnalyticsEvent
import events.VerificationCancelledEvent
import events.VerificationCompletedEvent
import events.VerificationStartedEvent
import kotlin.math.max
import navigation.MetamapDestination
import navigation.NavigationActions
import analytics.track

internal class MetamapNavigation(
    private val activity: VerificationActivity,
    private val navigationDestinationFactory: NavigationActions
) : SavedStateRegistry.SavedStateProvider, SdkComponent {

    private val service: CountryProvider by inject()
    private val verificationVm: VerificationVm by lazy { activity.verificationVm }
    /**
     * -1 means no step has been shown yet. proceed() then moves to index 0, and
     * completeVerification clamps it to 0 when reporting.
     */
    private var currentStepIndex: Int = -1


    /**
     * Resolved on first use rather than at construction, so the nav host view must exist by the
     * time the first navigation call runs.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    init {
        // Restores the current step index when the activity is recreated.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // Registering and consuming here, at ON_CREATE, happens after the registry has
                // been restored. consumeRestoredStateForKey returns null on a fresh launch, so the
                // index stays -1.
                val savedStateRegistry = activity.savedStateRegistry
                savedStateRegistry.registerSavedStateProvider(TAG, this)
                val bundle = savedStateRegistry.consumeRestoredStateForKey(TAG)
                if (bundle != null) {
                    currentStepIndex = bundle.getInt(ARG_VERIFICATION_STEP_IDX)
                }
            }
        })
    }

    /**
     * Runs at construction, after the init block, and reads verificationFlow at once. The
     * activity's VerificationVm must therefore be ready when this object is created. The list is
     * filtered once and not refreshed if the flow changes later.
     */
    private val countries: List<Country> = service.filterByCodes(verificationFlow.supportedCountries)

    /**
     * Saves the raw index, including -1 when no step has started.
     */
    override fun saveState(): Bundle {
        return bundleOf(ARG_VERIFICATION_STEP_IDX to currentStepIndex)
    }

    fun goBack() {
        navController.popBackStack()
    }

    fun completeVerification() {
        // With an empty flow no event is sent, but the activity is still finished with RESULT_OK.
        if (verificationFlow.steps.isNotEmpty()) {
            val analyticsEvent = VerificationAnalyticsEvent(
                VerificationCompletedEvent(),
                verificationFlow.steps[max(currentStepIndex, 0)].toAnalyticsJsonElement(),
                verificationFlow.documentGroups().map { group -> group.map { it.analyticsName } },
                verificationFlow.steps.size,
                verificationFlow.verificationFlowId()
            )

            track(analyticsEvent)
        }
        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * Comes from the first child fragment of the nav host. It is null when there is none or when
     * that fragment is not a BaseVerificationFragment.
     */
    val screenName: String?
        get() {
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            val screenName =
                (navHost?.childFragmentManager?.fragments?.firstOrNull() as? BaseVerificationFragment)?.screenName

            return screenName
        }

    fun cancelVerification() {
        // Always reports the last step, whatever the current index. last() throws on an empty step
        // list.
        val analyticsEvent = VerificationAnalyticsEvent(
            VerificationCancelledEvent(),
            verificationFlow.steps.last().toAnalyticsJsonElement(),
            verificationFlow.documentGroups().map { group -> group.map { it.analyticsName } },
            verificationFlow.steps.size,
            verificationFlow.verificationFlowId()
        )

        track(analyticsEvent)
        finishWithResult(Activity.RESULT_CANCELED)
    }

    /**
     * Passes the error of the "connection-data" input, which may be null, to the factory. The
     * factory decides whether a destination is returned.
     */
    fun createConnectionDestination(): MetamapDestination? {
        return navigationDestinationFactory.inputErrorDestination(
            connectionDataError
        )
    }

    fun navigateTo(destination: MetamapDestination) {
        navController.navigate(
            destination.actionId,
            destination.args
        )
    }

    fun navigateToCountryPicker(title: String) {
        val fragment = CountryPickFragment.toCountryPick(title)
        navigateTo(fragment)
    }

    fun navigateToDocumentPicker() {
        // Only the first DocumentVerificationStep is used. Nothing happens when there is none or
        // when the factory returns null.
        val countryDocumentTypes = verificationFlow.steps.filterIsInstance<DocumentVerificationStep>()
        countryDocumentTypes.firstOrNull()
            ?.let { navigationDestinationFactory.documentDestination(it, countries) }
            ?.also(::navigateTo)
    }

    fun navigateToStart() {
        val fragment = navigationDestinationFactory.startDestination()
        navigateTo(fragment)
    }

    fun proceed() {
        // With three steps, lastIndex is 2: at index 2 the success screen follows, otherwise index
        // + 1. An empty flow has lastIndex -1, so from the initial -1 it goes straight to success.
        if (currentStepIndex == verificationFlow.steps.lastIndex) {
            val destination = VerificationSuccessFragment.toVerificationSuccess()
            // Sets the same flag that navigateToStep puts on step destinations.
            destination.args.putBoolean(ARG_NEW_STEP_STARTED, true)
            navigateTo(destination)
        } else {
            navigateToStep(currentStepIndex + 1)
        }
    }

    fun exitVerification() {
        val destination = navigationDestinationFactory.exitDestination()
        navigateTo(destination)
        // Tracks a started event for the first step after navigating to the exit destination. It
        // is skipped when the flow has no steps.
        verificationFlow.steps.firstOrNull()?.let { step ->
            val analyticsEvent = VerificationAnalyticsEvent(
                VerificationStartedEvent(),
                step.toAnalyticsJsonElement(),
                verificationFlow.documentGroups().map { group -> group.map { it.analyticsName } },
                verificationFlow.steps.size,
                verificationFlow.verificationFlowId()
            )

            track(analyticsEvent)
        }
    }

    fun navigateToStateProvincePicker(
        selectedCountry: Country
    ) = navigateTo(
        StateProvincePickFragment.createScreen(selectedCountry)
    )

    fun navigateToStep(index: Int) {
        // The index is stored before the lookup, so an out-of-range index leaves it changed when
        // steps[index] throws.
        currentStepIndex = index
        val step = verificationFlow.steps[index]
        val destination = navigationDestinationFactory.stepDestination(
            step,
            countries
        )

        destination.args.putBoolean(ARG_NEW_STEP_STARTED, true)
        navigateTo(destination)
    }

    fun restartVerification() {
        // first() requires at least one step. The flow then restarts at index 0.
        val analyticsEvent = VerificationAnalyticsEvent(
            VerificationStartedEvent(),
            verificationFlow.steps.first().toAnalyticsJsonElement(),
            verificationFlow.documentGroups().map { group -> group.map { it.analyticsName } },
            verificationFlow.steps.size,
            verificationFlow.verificationFlowId()
        )

        track(analyticsEvent)
        navigateToStep(0)
    }

    private fun finishWithResult(resultCode: Int) {
        with(activity) {
            // The result intent carries both IDs from the view model's session for the caller of
            // the activity.
            setResult(
                resultCode,
                Intent()
                    .putExtra(ARG_IDENTITY_ID, verificationVm.session.identityId)
                    .putExtra(ARG_VERIFICATION_ID, verificationVm.session.verificationId)
            )
            finish()
        }
    }

    /**
     * Null when no input has id "connection-data" or when that input has no error.
     */
    private val connectionDataError: InputError?
        get() = verificationVm.inputs
            .find { it.id == "connection-data" }
            ?.error

    private val verificationFlow: VerificationFlow
        get() = verificationVm.verificationFlow

    companion object {
        /**
         * Key under which the step index is registered. Changing it means earlier saved state is
         * no longer found on restore.
         */
        private const val TAG = "MatiNavigation"
        private const val ARG_VERIFICATION_STEP_IDX = "ARG_VERIFICATION_STEP_IDX"
        private const val ARG_NEW_STEP_STARTED = "ARG_NEW_STEP_STARTED"
        private const val ARG_IDENTITY_ID = "ARG_IDENTITY_ID"
        private const val ARG_VERIFICATION_ID = "ARG_VERIFICATION_ID"
    }
}
