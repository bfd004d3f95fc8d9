/*
 * Shows the start screen of a verification flow: a toolbar, a list describing the steps, a
 * terms-and-privacy link and a start button. Pressing start either restarts verification at once
 * or, when the flow has a location step and location is available, shows a loading dialog and asks
 * LocationViewModel to capture a location under a timer. The fragment collects LocationViewModel's
 * state for the life of its view and turns loading, success, timeout and error into dialog changes
 * and navigation. The step list is built at once unless the flow has web steps, in which case it
 * waits for the view model to report Success.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.location.fragment.LocationFetchTimeOutErrorFragment
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import events.ButtonClick
import events.UiActionEvent
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder
import navigation.MetamapDestination
import timer.TimerMetadata
import analytics.track
import utils.ProgressDialogUtils
import viewbinding.MetamapFragmentStartVerificationBinding

internal class StartVerificationFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_start_verification) {

    private val startViewModel: StartVerificationViewModel by viewModel()
    private val binding by viewBinding { MetamapFragmentStartVerificationBinding.bind(requireView()) }
    private val sdkConfigStore by inject<PrefetchDataHolder>()

    private val locationViewModel: LocationViewModel by viewModel()
    /**
     * Set in onViewCreated from the location step's timeout, or 100 when the step or its value is
     * absent, and later wrapped in TimerMetadata when capture starts.
     */
    private var locationTimeout: Int = 0
    /**
     * Holds the dialog returned by ProgressDialogUtils, so the next call receives the previous
     * dialog to reuse or dismiss.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Matches only steps whose exact runtime class is LocationIntelligenceStep, so a subclass
     * would not match. It is null when no step matches, and it is computed once, on first access.
     */
    private val locationIntelligenceStep by lazy {
        verificationFlow.steps.firstOrNull { it::class.java == LocationIntelligenceStep::class.java }
            as? LocationIntelligenceStep
    }

    override val screenName: String = "verificationStart"
    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)

        verificationFlow.logoUrl?.let { logoResId ->
            toolbar.setLogo(logoResId)
        }

        val prefetchData = sdkConfigStore.prefetchData
        // A missing config counts as not fixed, so the language chooser stays visible.
        val isFlowFixed = prefetchData.config?.fixedLanguage != null
        toolbar.setChooseLanguageVisible(!isFlowFixed)

        // This is a constant true, so the back image is always hidden.
        val hideCancelBtn = true
        toolbar.setBackImageVisible(!hideCancelBtn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val config = locationIntelligenceStep
        // This runs before the empty-steps check, so the timeout is set even when the fragment
        // navigates away.
        locationTimeout = config?.flowData?.timeout ?: 100

        // An empty step list leads to the invalid-configuration screen and returns early, so no
        // click, back or location handlers are registered.
        if (verificationFlow.steps.isEmpty()) {

            navigation.navigateTo(
                AttemptsExhaustedFragment.newInstance(
                    AttemptsExhaustedFragment.Error.INVALID_CONFIGURATION
                )
            )
            return
        }

        val webStep = verificationFlow.steps.filterIsInstance<WebVerificationStep>()
        // Without web steps the adapter is set at once.
        if (webStep.isEmpty()) {
            setupDescriptionAdapter()
        } else {
            // With web steps, translations are requested first and the adapter is set only on
            // Success; other states are ignored, and collection pauses while the view is below
            // STARTED.
            startViewModel.fillMerlinStepsTranslations(verificationFlow)

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                startViewModel.state.collect { state ->
                    when (state) {
                        is StartVerificationViewModel.ViewState.Success -> setupDescriptionAdapter()
                        else -> Unit
                    }
                }
            }
        }

        setupTermsText()

        binding.btnActionPrimary.setOnClickListener { onStartClicked() }

        // Tied to viewLifecycleOwner, so it is removed with the view; back completes the
        // verification instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.completeVerification()
                }
            }
        )
        // Collection starts here rather than on click, so states emitted before start is pressed
        // are handled too.
        observeLocationUploadState()

    }

    private fun setupDescriptionAdapter() {
        // Called directly or after each Success state, and each call replaces the previous
        // adapter.
        binding.rvVerificationStep.adapter = VerificationStepDescriptionAdapter(
            verificationFlow,
            listOf(ConsentVerificationStep::class.java)
        )
    }
    private fun observeLocationUploadState() {
        // Runs on the view model's mainDispatcher inside the view lifecycle scope, so it stops
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(locationViewModel.mainDispatcher) {
            locationViewModel.locationState.collect { state ->
                handleUploadState(state)
            }
        }
    }

    /**
     * Every terminal state hides the dialog before navigating. Only Error resets the view model
     * state afterwards, and unlisted states are ignored.
     */
    private fun handleUploadState(state: LocationViewModel.LocationState) {
        when (state) {
            is LocationViewModel.LocationState.Loading -> showLoadingState(true)

            is LocationViewModel.LocationState.Success -> {
                showLoadingState(false)
                handleApiSuccess()
            }

            is LocationViewModel.LocationState.TimedOut -> {
                showLoadingState(false)
                navigateToNextLogicalStep()
            }

            is LocationViewModel.LocationState.Error -> {
                showLoadingState(false)
                handleApiError(state.error.error)
                locationViewModel.resetLocationState()
            }

            else -> Unit
        }
    }
    /**
     * Both the Loading state and startLocationCapture call this with true, and the stored dialog
     * is handed back each time.
     */
    fun showLoadingState(isLoading: Boolean) {
        loadingDialog = ProgressDialogUtils.showProgressDialog(
            host = this@StartVerificationFragment,
            existingDialog = loadingDialog,
            isLoading = isLoading
        )
    }


    /**
     * The title, subtitle and button label are resource ids resolved with getString, the icon is
     * passed as an id, and the error itself goes along to the error screen.
     */
    fun handleApiError(
        locationUploadState: MediaVerificationError
    ) {
        val iconRes = locationUploadState.iconRes
        val errorTitle = getString(locationUploadState.title)
        val description = getString(locationUploadState.subtitle)
        val actionText = getString(locationUploadState.primaryButtonLabel)
        navigation.navigateTo(
            BaseErrorFragment.createScreen(
                buildErrorScreenInputData(
                    iconRes, errorTitle, description, actionText,
                    error = locationUploadState
                )
            )
        )
    }

    fun handleApiSuccess() {
        navigation.restartVerification()
    }


    private fun onStartClicked() {
        // The click is tracked before capture begins.
        track(UiActionEvent(ButtonClick(), screenName, "startButton"))
        startLocationCapture()
    }


    private fun startLocationCapture() {
        // Example: a flow with a location step and enabled providers still skips capture if
        // createConnectionDestination returns non-null, restarting verification without a dialog.
        val shouldSkip =
            navigation.createConnectionDestination() != null || !isLocationAvailable()

        if (shouldSkip) {
            navigation.restartVerification()
        } else {
            showLoadingState(true)
            // Uses 200f when the step or its distance is missing.
            val distance = locationIntelligenceStep?.flowData?.distance ?: 200f

            // Results come back through locationState, which observeLocationUploadState already
            // collects.
            locationViewModel.startWithTimer(
                TimerMetadata(locationTimeout),
                distance
            )
        }
    }

    /**
     * All three must hold: some step is a LocationIntelligenceStep (an is-check, so subclasses
     * count here), the LocationManager exists and ProgressDialogUtils reports a provider enabled,
     * and hasLocationEnable returns true. A null LocationManager yields false through the == true
     * comparison.
     */
    private fun isLocationAvailable(): Boolean {
        return verificationFlow.steps.any { it is LocationIntelligenceStep }
                    && ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
                        ?.let { ProgressDialogUtils.isProviderEnabled(it) } == true
                    && ProgressDialogUtils.hasLocationEnable(requireContext())
    }

    /**
     * Reached on TimedOut and passes the location step's flowData to the timeout screen.
     */
    fun navigateToNextLogicalStep() {
        navigation.navigateTo(
            LocationFetchTimeOutErrorFragment.createScreen(locationIntelligenceStep!!.flowData)
        )
    }

    private fun setupTermsText() {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Uses the privacy URL from sdkConfig, or a fixed default address when the config
                // or its URL is null.
                val url =
                    sdkConfigStore.sdkConfig?.privacyPolicyUrl
                        ?: "https://vendor.example/privacypolicy"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        val fullStringRes = R.string.metamap_label_agreement
        val linkedStringRes = R.string.metamap_label_user_terms_and_privacy_notice

        binding.apply {
            val fullString: String = getString(fullStringRes)
            val linkedString: String = getString(linkedStringRes)

            applyClickableSpan(
                fullString,
                binding.tvTermAndCondition,
                linkedString,
                clickableSpan
            )

        }

    }

    private fun applyClickableSpan(
        fullString: String,
        targetTextView: TextView,
        linkedString: String,
        clickableSpan: ClickableSpan
    ) {
        SpannableString(fullString).apply {
            val start: Int
            val end: Int
            fullString.indexOf(linkedString)
                .let { i ->
                    if (i > 0) {
                        start = i
                        end = i + linkedString.length
                    } else {
                        start = 0
                        end = this@apply.length
                    }
                }

            // The clickable and bold spans share one range; exclusive-exclusive keeps text
            // inserted at either edge outside the spans.
            setSpan(
                clickableSpan, start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A transparent highlight hides the tap highlight, and LinkMovementMethod is what
            // delivers taps to the ClickableSpan.
            targetTextView.setHighlightColor(Color.TRANSPARENT)
            targetTextView.movementMethod = LinkMovementMethod.getInstance()
            targetTextView.setText(this, TextView.BufferType.SPANNABLE)
        }
    }


    companion object {

        /**
         * The destination carries the fragment id and an empty bundle, so the screen takes no
         * arguments.
         */
        fun createScreen() = MetamapDestination(
            R.id.startVerificationFragment,
            bundleOf()
        )
    }
}
