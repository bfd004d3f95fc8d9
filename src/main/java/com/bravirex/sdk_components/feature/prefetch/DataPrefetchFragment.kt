/*
 * Shows shimmering placeholders while the view model loads flow data, then either fills an error
 * card or hands control to the host activity's navigation. The view model's flowStates stream
 * drives it: Loading starts the shimmers and a repeating timer, Error stops them and shows the
 * card, and Navigate stops them and moves on. The fragment owns the timer, and the nested
 * ProgressTimer reads it back to restart itself. The toolbar arrives only through initToolbar, so
 * its logo shimmer follows loading state only after that call.
 */
package com.bravirex.sdk_components.feature.prefetch

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.lifecycleScope
import animation.EasingInterpolator
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentDataPrefetchBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.VerificationErrorAction
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import koincontext.SdkKoinComponent
import locale.LanguageUpdater
import state.VerificationDataState
import app.verification2.ToolbarInitializer

internal class DataPrefetchFragment :
    Fragment(R.layout.metamap_fragment_data_prefetch),
    SdkKoinComponent,
    ToolbarInitializer {

    private val verificationActivity: VerificationActivity? by lazy {
        activity as? VerificationActivity
    }

    /**
     * The saved state is seeded from the host activity's intent extras, or from an empty bundle
     * when there are none.
     */
    private val viewModel: DataPrefetchVm by stateViewModel(state = {
        requireActivity().intent.extras ?: bundleOf()
    })

    private val binding by viewBinding(MetamapFragmentDataPrefetchBinding::bind)

    /**
     * Stays null until initToolbar runs, and every use goes through a safe call, so state changes
     * before then skip the toolbar.
     */
    private var toolbar: MetamapToolbar? = null

    /**
     * Only one timer is kept: showLoading cancels the old one before replacing it, and
     * ProgressTimer restarts this same instance.
     */
    private var timer: CountDownTimer? = null

    init {
        // fragment 1.4 does not do this itself; the state view model's SavedStateHandle needs it.
        enableSavedStateHandles()
    }

    private fun observeVerificationDataState() {
        // Collection is tied to the view lifecycle and is suspended while the view is below
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.flowStates.collect {
                when (it) {
                    is VerificationDataState.Loading -> {
                        showLoading()
                        // A retry from the error card leads back here, so the card is hidden but
                        // keeps its space in the layout.
                        binding.errorComponent.root.visibility = View.INVISIBLE
                    }

                    is VerificationDataState.Error -> {
                        hideLoading()
                        showError(it)
                    }

                    is VerificationDataState.Navigate -> {
                        // The state is ignored if the fragment is not hosted by
                        // VerificationActivity or that activity has no navigation.
                        val activity = verificationActivity ?: return@collect
                        val navigation = activity.navigation ?: return@collect
                        toolbar?.setLogoShimmeringVisible(false)
                        // This screen is popped first and the next destination is pushed after it;
                        // if no destination can be created, the verification is exited.
                        navigation.goBack()
                        val destination = navigation.createConnectionDestination()
                        if (destination != null) {
                            navigation.navigateTo(destination)
                        } else {
                            navigation.exitVerification()
                        }
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun showError(errorState: VerificationDataState.Error) {
        val error = errorState.error
        with(binding.errorComponent) {
            this.actionButton.text = getString(error.actionTextRes)
            // For example, a title of "Error" with code 42 becomes "Error (42)", and a null code
            // leaves only the title.
            title.text = buildString {
                append(getString(error.titleRes))
                error.code?.let { errorCode -> append(" ($errorCode)") }
            }
            description.text = getString(error.descriptionRes)
            icon.setImageResource(error.iconRes)
            root.visibility = View.VISIBLE

            // The listener is replaced on each error, so it acts on the latest one.
            actionButton.setOnClickListener {
                onErrorActionButtonClicked(error)
            }
        }
    }

    private fun onErrorActionButtonClicked(error: MediaVerificationError) {
        // CLOSE finishes the whole host activity, and any other action retries by calling
        // loadFlowData.
        when (error.action) {
            VerificationErrorAction.CLOSE -> requireActivity().finish()
            else -> viewModel.loadFlowData()
        }
    }

    private fun showLoading() {
        timer?.cancel()
        // Each cycle lasts 2500 ms, and the 1000 ms ticks do nothing because onTick is empty.
        timer = ProgressTimer(2500, 1000, this).start()

        toolbar?.setLogoShimmeringVisible(true)
        with(binding) {
            titleShimmer.start()
            subTitleShimmer.start()
            termsFirstLineShimmer.start()
            termsSecondLineShimmer.start()
            primaryButtonShimmer.start()
        }
    }

    private fun hideLoading() {
        with(binding) {
            // Both hints are hidden, so on the next Loading the timer finds loadingInfoTV not
            // VISIBLE and fades it in first.
            tvConnectionSlowInfo.isVisible = false
            loadingInfoTV.isVisible = false
        }
        timer?.cancel()
        toolbar?.setLogoShimmeringVisible(false)
        with(binding) {
            titleShimmer.stop()
            subTitleShimmer.stop()
            termsFirstLineShimmer.stop()
            termsSecondLineShimmer.stop()
            primaryButtonShimmer.stop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fixed language is applied in onCreate, which runs before the view is inflated.
        viewModel.config?.fixedLanguage?.let {
            LanguageUpdater.updateLanguage(requireContext(), it.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeVerificationDataState()
    }

    private fun crossfadeTexts(inTextView: TextView, outTextView: TextView) {
        // The outgoing text slides up by this offset while fading out, and the incoming text
        // starts the same offset below and slides to 0; both run for 700 ms.
        val offset = requireContext().resources.getDimension(R.dimen._45sdp)
        outTextView.animate()
            .translationY(-offset)
            .alpha(0f)
            .setDuration(700)
            .setInterpolator(EasingInterpolator())
            .withEndAction { hideAfterFade(outTextView) }
            .start()

        inTextView.apply {
            translationY = offset
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .translationY(0f)
                .setInterpolator(EasingInterpolator())
                .alpha(1f)
                .setDuration(700)
                .start()
        }
    }

    /**
     * Runs when the outgoing animation ends: the view leaves the layout and its offset is cleared.
     */
    private fun hideAfterFade(outTextView: TextView) {
        outTextView.translationY = 0f
        outTextView.visibility = View.GONE
    }

    // Swaps the loading hint and the slow-connection hint each time it finishes, then restarts itself.
    private class ProgressTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val fragment: DataPrefetchFragment
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) = Unit
        override fun onFinish() {
            // The timer can outlive the fragment, so once the fragment is detached it stops
            // instead of touching the binding.
            if (!fragment.isAdded) {
                fragment.timer?.cancel()
                return
            }
            with(fragment.binding) {
                if (loadingInfoTV.visibility == View.VISIBLE) {
                    fragment.crossfadeTexts(tvConnectionSlowInfo, loadingInfoTV)
                } else {
                    fragment.crossfadeTexts(loadingInfoTV, tvConnectionSlowInfo)
                }
            }
            // Restarting the same timer repeats the swap every 2.5 seconds until hideLoading
            // cancels it.
            fragment.timer?.start()
        }
    }

    override fun initToolbar(metamapToolbar: MetamapToolbar) {
        toolbar = metamapToolbar
        metamapToolbar.setCloseImageVisible(true)
        // The logo shimmers only while the error card is hidden, so it matches whichever state was
        // reached before the toolbar arrived.
        metamapToolbar.setLogoShimmeringVisible(!binding.errorComponent.root.isVisible)
    }
}
