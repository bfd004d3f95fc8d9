/*
 * Shows a three-page explanation before video recording, then opens the camera. The pager gets its
 * pages from buildMessages, and a tab strip is attached to the pager. An activity-scoped
 * RationaleViewModel carries button intents as states. This fragment collects them, moves to the
 * next page or navigates to the camera, then resets the state to Idle. Flow data arrives through
 * createArgs and is forwarded unchanged to the camera screen.
 */
package com.bravirex.sdk_components.feature.videokyc.fragment

import adapter.RationaleAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.videokyc.VideoKycFlowData
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.videokyc.data.RationaleFragmentButtonData
import com.bravirex.sdk_components.feature.videokyc.data.RationaleMessage
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlinx.coroutines.launch
import navigation.MetamapDestination
import viewbinding.RationalePagerBinding
import rationale.RationaleViewModel

internal class VideoKYCRationaleFragment : BaseVerificationFragment(R.layout.metamap_fragment_video_kyc_rationale) {

    private val binding: RationalePagerBinding by viewBinding()

    override val screenName = "videoConsentRational"

    /**
     * Scoped to the activity, so its state outlives this fragment and is shared with anything else
     * in the activity that uses this view model.
     */
    private val viewModel: RationaleViewModel by activityViewModel()

    /**
     * If the argument is missing, it falls back to a default-built VideoKycFlowData, so camera
     * navigation always has a value.
     */
    private val consent by lazy {
        requireArguments().getParcelable<VideoKycFlowData>(ARG_VIDEO_CONSENT)
            ?: VideoKycFlowData("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.adapter = RationaleAdapter(this, buildMessages())
        // The empty configuration leaves the tabs without text; the mediator only keeps the tab
        // indicator in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()

        registerObserver()
    }

    private fun goToNextPage() {
        val currentPage = binding.pager.currentItem
        val lastPage = binding.pager.adapter?.itemCount

        val nextPage = currentPage + 1

        // A null adapter count counts as 0, so nothing moves. With 3 pages, from index 1 the next
        // index 2 is below 3 and the pager scrolls; from index 2, 3 is not below 3 and the call
        // does nothing.
        if (nextPage < lastPage ?: 0) {
            binding.pager.setCurrentItem(nextPage, true)
        }
    }

    private fun navigateToCamera() {
        navigation.navigateTo(VideoKYCCameraFragment.createScreen(consent))
    }

    /**
     * Only the last page carries the open-camera action, as a secondary button; the earlier two
     * offer only a next button.
     */
    private fun buildMessages(): List<RationaleMessage> = listOf(
        RationaleMessage(
            headerIconRes = R.drawable.metamap_ic_videokyc_rationale_essage_1,
            description = R.string.metamap_label_video_kyc_instruction_1,
            primaryButton = RationaleFragmentButtonData(
                labelText = R.string.metamap_label_next
            )
        ),
        RationaleMessage(
            headerIconRes = R.drawable.metamap_ic_videokyc_rationale_essage_2,
            description = R.string.metamap_label_video_kyc_instruction_2,
            primaryButton = RationaleFragmentButtonData(
                labelText = R.string.metamap_label_next
            )
        ),
        RationaleMessage(
            headerIconRes = R.drawable.metamap_ic_videokyc_rationale_essage_3,
            description = R.string.metamap_lable_video_kyc_instruction_3,
            secondaryButton = RationaleFragmentButtonData(
                labelText = R.string.metamap_button_open_camera,
                iconRes = R.drawable.metamap_ic_camera
            )
        )
    ).toMutableList()

    private fun registerObserver() {
        // The collection runs in the view's lifecycle scope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is RationaleViewModel.ViewState.GoToCamera -> {
                        navigateToCamera()
                        // Resetting to Idle means that a collector seeing the current state again,
                        // such as after the view is recreated, won't repeat the navigation,
                        // provided the state keeps its last value.
                        viewModel.updateState(RationaleViewModel.ViewState.Idle)
                    }
                    is RationaleViewModel.ViewState.GoToNext -> {
                        goToNextPage()
                        // The same reset keeps a single next intent from advancing more than one
                        // page.
                        viewModel.updateState(RationaleViewModel.ViewState.Idle)
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {

        private const val ARG_VIDEO_CONSENT = "argVideoConsent"

        /**
         * Packs the flow data under the key that the lazy consent property reads back.
         */
        fun createArgs(videoKYCFlowData: VideoKycFlowData) = MetamapDestination(
            R.id.videoKYCRationaleFragment,
            Bundle().apply {
                putParcelable(ARG_VIDEO_CONSENT, videoKYCFlowData)
            }
        )
    }
}
