/*
 * Base for verification screens. The view model is shared across the activity, and navigation
 * comes from the injected activity scope. It reports each open or reopen to analytics in onCreate
 * and hooks OS back presses in onViewCreated. It sets up the toolbar and the powered-by view.
 * Failed image or proof-file results become error screens. The ARG_NEW_STEP_STARTED argument
 * controls back behaviour: when it is true, the toolbar back icon is hidden and an OS back press
 * opens the exit screen instead of going back.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.navigation.NavigationState
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.di.VerificationActivityScope
import com.bravirex.sdk_components.featue_common.navigation.MetamapNavigation
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationVm
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ClickAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.mapper.MediaVerificationErrorMapper
import imaging.ImageResult
import imaging.ProofFileResult
import screenevents.NavigationEvent
import app.verification2.ToolbarInitializer
import analytics.Analytics

internal abstract class BaseVerificationFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), ToolbarInitializer, KoinComponent {

    protected val activityScope: VerificationActivityScope by inject()
    /**
     * Read once, on first use. A missing arguments bundle or a missing key both give false.
     */
    private val newStepStarted: Boolean by lazy { arguments?.getBoolean(ARG_NEW_STEP_STARTED, false) ?: false }

    /**
     * Resolved from the activity, so every screen in that activity shares one instance. It is lazy
     * because requireActivity throws until the fragment is attached.
     */
    protected val verificationVm: VerificationVm by lazy { requireActivity().getViewModel<VerificationVm>() }

    /**
     * Enabled from creation. It only takes effect once onViewCreated registers it against the view
     * lifecycle, which also removes it when the view is destroyed.
     */
    protected val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // This branch goes with configureToolbar hiding the back icon when newStepStarted is
            // true, so the only way back is through the exit prompt.
            if (newStepStarted) {
                // Ask the user whether to leave the verification
                navigation.navigateTo(ExitFragment.getExitDestination())
            } else {
                // Without a new step, the OS back press acts the same as the toolbar back button,
                // apart from the analytics event.
                navigation.goBack()
            }
        }
    }

    /**
     * Resolved once from the activity scope's Koin scope, with the current activity as a
     * parameter. First access must come after attach.
     */
    val navigation: MetamapNavigation by lazy {
        activityScope.koinScope.get<MetamapNavigation> { parametersOf(requireActivity()) }
    }

    /**
     * Not cached: each read goes through the shared view model.
     */
    protected val verificationFlow: VerificationFlow
        get() = verificationVm.verificationFlow

    /**
     * Used both as the analytics screen identifier and in the log line written in onViewCreated.
     */
    abstract val screenName: String

    /**
     * fragment 1.4 gives no creation extras, so view models of a screen that take a
     * SavedStateHandle could not be created; the screen itself is their saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, requireActivity().application)
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@BaseVerificationFragment)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@BaseVerificationFragment)
            // DEFAULT_ARGS_KEY is only set when arguments exist. Screens created without arguments
            // get no default args.
            arguments?.let { set(DEFAULT_ARGS_KEY, it) }
        }

    override fun initPoweredByView(poweredBy: View, darkText: Boolean) {
        // Visibility depends only on the flow's poweredBy value. The colour and logo below are
        // applied even when the view is hidden.
        poweredBy.isVisible = (verificationFlow.poweredBy != null)

        // Both ids must exist inside poweredBy, or the non-null assertion throws.
        val tvPoweredBy = poweredBy.findViewById<TextView>(R.id.tvPoweredBy)!!
        val ivBrandLogo = poweredBy.findViewById<ImageView>(R.id.ivBrandLogo)!!
        // For example, darkText = true gives the secondary text colour with the dark-text logo,
        // and false gives white with the light-text logo.
        val (textColor, brandLogo) = if (darkText) {
            ContextCompat.getColor(requireContext(), R.color.metamap_secondary_text) to R.drawable.metamap_logo_dark_text_vector
        } else {
            ContextCompat.getColor(requireContext(), R.color.metamap_white) to R.drawable.metamap_logo_light_text_vector
        }

        tvPoweredBy.setTextColor(textColor)
        ivBrandLogo.setImageResource(brandLogo)
    }

    /**
     * Delegates to an open method so subclasses can extend the defaults by calling super first.
     */
    override fun initToolbar(metamapToolbar: MetamapToolbar) {
        configureToolbar(metamapToolbar)
    }

    open fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.LIGHT)
        // The back icon is shown only when no new step started. The close icon is always shown
        // here, although subclasses may change that.
        toolbar.setBackImageVisible(!newStepStarted)
        toolbar.setCloseImageVisible(true)
        toolbar.setChooseLanguageVisible(false)
        // The toolbar back goes straight back and skips the exit prompt that the OS back press may
        // show.
        toolbar.setOnBackClickHandler {
            Analytics.track(AnalyticsEvent(ClickAction(), screenName, "backButton"))
            navigation.goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before screen tracking, so the view model learns of the screen before any analytics
        // fire.
        verificationVm.onScreenCreated()

        // A null saved state means a fresh creation (OPENED). A restored state after recreation
        // gives REOPENED.
        val navigationState = if (savedInstanceState == null) NavigationState.OPENED else NavigationState.REOPENED
        verificationVm.trackScreen(screenName)
        Analytics.track(NavigationEvent(screenName, navigationState))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("$screenName screen opened")

        // Handle OS back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Only BitmapDecodingError and SmallImageSize count as failures. Any other result returns
     * false without navigating.
     */
    suspend fun showErrorIfFailure(imageResult: ImageResult): Boolean {
        val error = when (imageResult) {
            is ImageResult.BitmapDecodingError -> MediaVerificationError.BITMAP_DECODING_ERROR
            is ImageResult.SmallImageSize -> MediaVerificationError.DOCUMENT_SMALL_IMAGE_SIZE
            else -> null
        }

        error?.let {
            // Navigation is switched to the main dispatcher so callers can invoke this from a
            // background coroutine. True is returned only after navigation is requested.
            withContext(Dispatchers.Main) {
                navigation.navigateTo(
                    BaseErrorFragment.createScreen(
                        MediaVerificationErrorMapper.toErrorScreenInput(
                            error,
                            requireContext()
                        )
                    )
                )
            }

            return true
        }

        return false
    }

    /**
     * Only PdfTransformationFailure is treated as an error. Every other proof-file result returns
     * false.
     */
    suspend fun showErrorIfFailure(proofFileResult: ProofFileResult): Boolean {
        if (proofFileResult is ProofFileResult.PdfTransformationFailure) {
            val error = MediaVerificationError.DOCUMENT_PDF_TRANSFORMATION_FAILURE

            withContext(Dispatchers.Main) {
                navigation.navigateTo(
                    BaseErrorFragment.createScreen(
                        MediaVerificationErrorMapper.toErrorScreenInput(
                            error,
                            requireContext()
                        )
                    )
                )
            }

            return true
        }

        return false
    }

    companion object {

        /**
         * Argument key read by newStepStarted. Callers set it to true to route OS back presses to
         * the exit screen.
         */
        const val ARG_NEW_STEP_STARTED = "ARG_NEW_STEP_STARTED"
    }
}
