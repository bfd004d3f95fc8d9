/*
 * Runs the e-sign step by showing one SignDocFragment page per document index in a child
 * container. The view model's step events choose which page is shown, and its sign state either
 * moves the flow on or opens an error screen. On first creation the fragment shows page 0 and
 * tracks a start event with the number of documents. Every later page goes on the child back
 * stack. Back presses, from the system or the toolbar, pop child pages first and only then fall
 * through to the base fragment's back callback.
 */
package com.bravirex.sdk_components.feature.esign

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.coroutineScope
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mapper.MediaVerificationErrorMapper
import navigation.MetamapDestination
import tracking.StartEvent

internal class ESignHostFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_e_sign_host) {

    companion object {
        @JvmStatic
        fun destination(): MetamapDestination =
            MetamapDestination(
                NavigationIds.toESignHost,
                bundleOf()
            )
    }

    override val screenName: String = "pleaseReadCarefullyHost"

    private val eSignVM: ESignVM by activityViewModel(null, { this })

    private inner class BackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                // The base callback is disabled in onViewCreated so that the dispatcher reaches
                // this callback. Once no child page is left to pop, it is re-enabled here and then
                // invoked directly.
                backPressedCallback.isEnabled = true
                backPressedCallback.handleOnBackPressed()
            }
        }
    }

    private val backCallback = BackCallback()

    // sets up collectors for the step and sign state flows
    private fun collectStates() {
        lifecycle.coroutineScope.launchWhenStarted {
            eSignVM.stepEvents.collect {
                withContext(Dispatchers.Main) {
                    // a page already shown for this step (e.g. restored after recreation) is kept
                    if (childFragmentManager.findFragmentById(NavigationIds.fragmentContainer)?.tag == it.toString()) {
                        return@withContext
                    }
                    // show the document of the new step,
                    // every step after the first goes on the back stack
                    val transaction = childFragmentManager
                        .beginTransaction()
                        .apply {
                            addDocumentPage(this, it)
                            if (it != 0) {
                                addToBackStack(it.toString())
                            }
                        }
                    transaction.commit()
                }

            }
        }

        lifecycle.coroutineScope.launchWhenStarted {
            eSignVM.signState.collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is ESignVM.UiState.Signed -> {
                            // A signed state leaves the step through the shared navigation.
                            navigation.proceed()
                        }
                        is ESignVM.UiState.Error -> {
                            val chosenError = it.error.mediaError
                            // The error is tracked with the view model's step count and the
                            // localized error title. The same media error then builds the error
                            // screen's input.
                            Analytics.track(
                                AnalyticsEvent(
                                    ErrorEvent(),
                                    eSignVM.stepCount,
                                    getString(chosenError.titleRes)
                                )
                            )
                            val context = requireContext()
                            navigation.navigateTo(
                                BaseErrorFragment.createScreen(
                                    MediaVerificationErrorMapper.toErrorScreenInput(chosenError, context)
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun addDocumentPage(transaction: FragmentTransaction, index: Int) {
        val fragment = SignDocFragment.newInstance(index)
        // The page index, used as a tag, is what the step collector compares against so it does
        // not show the current page again. For example, step 2 is tagged "2".
        transaction.replace(NavigationIds.fragmentContainer, fragment, index.toString())
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.apply {
            setBackImageVisible(true)
            // The toolbar back button goes through the same pop-or-fall-through logic as the
            // system back press.
            setOnBackClickHandler {
                backCallback.handleOnBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // single() throws if the verification flow holds no ESignVerificationStep or more than
        // one.
        val step = verificationFlow
            .verificationSteps
            .filterIsInstance<ESignVerificationStep>()
            .single()

        // On recreation the fragment manager restores the child pages and their back stack itself.
        // Adding page 0 here only on a fresh start avoids a duplicate page and a second start
        // event.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction().apply {
                addDocumentPage(this, 0)
            }
            transaction.commit()
            Analytics.track(AnalyticsEvent(StartEvent(), step.documents.size))
        }

        // The collectors are launched in onCreate, but launchWhenStarted suspends them while the
        // lifecycle is below STARTED.
        collectStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before addCallback so that backCallback takes the press instead of the
        // base callback.
        backPressedCallback.isEnabled = false

        // back presses are handled by backCallback while the view exists
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
