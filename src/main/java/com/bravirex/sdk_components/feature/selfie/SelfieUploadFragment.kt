/*
 * Displays the selfie being sent and reacts to the upload result from SelfieUploadVm. That view
 * model receives the file path through Koin parameters and starts uploading as soon as it is
 * created. The fragment collects the view model's state while started. On success it moves the
 * flow forward, reports success and deletes the local file. On error it builds an error screen
 * from the media error's resources, reports it with the retry count and replaces this screen with
 * the error screen. The retry count is stored in the argument bundle, and back during upload opens
 * the exit destination instead of the preview.
 */
package com.bravirex.sdk_components.feature.selfie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import events.ErrorEvent
import events.SuccessEvent
import analytics.track
import events.AnalyticsEvent
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import viewbinding.MetamapFragmentSelfieUploadBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.selfie.SelfieUploadVm.UploadState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import navigation.MetamapDestination
import java.io.File

internal class SelfieUploadFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_selfie_upload) {

    private val path: String by lazy { requireArguments().getString(ARG_PATH)!! }
    private val binding by viewBinding(MetamapFragmentSelfieUploadBinding::bind)
    /**
     * The lazy path is read when the view model is first requested, so the arguments must already
     * hold the path by then.
     */
    private val viewModel by viewModel<SelfieUploadVm> { parametersOf(path) }

    override val screenName = "selfieUpload"

    /**
     * Returns 0 when the bundle has no count yet, as on the first error.
     */
    private val retryCount: Int
        get() = requireArguments().getInt(ARG_RETRY_COUNT, 0)

    private fun incrementRetryCount() {
        // Writes into the arguments bundle rather than a field. For example, a first error reports
        // 0 and then stores 1.
        requireArguments().putInt(ARG_RETRY_COUNT, retryCount + 1)
    }

    private fun reportAndNavigate(
        destination: MetamapDestination,
        key: String,
        description: String? = null,
    ) {
        // The event is tracked before the increment, so it carries the number of earlier failures.
        track(AnalyticsEvent(ErrorEvent(key, description, retryCount), BiometryType.SELFIE.analyticsName))
        incrementRetryCount()
        // goBack runs before navigateTo, so the error destination is opened after this screen is
        // left rather than on top of it.
        navigation.goBack()
        navigation.navigateTo(destination)
    }

    private fun setUpBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.navigateTo(ExitFragment.getExitDestination())
                }
            },
        )
    }

    private fun setUpObserver() {
        // Collection runs only while the view is at least started. Because StateFlow keeps its
        // latest value, a result that arrived while the view was stopped is still handled on
        // restart.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    // Nothing changes on Loading, because the image is already shown from
                    // onViewCreated.
                    UploadState.Loading -> {}
                    is UploadState.Error -> {
                        // The key is mapped back to a MediaVerificationError to pick the icon,
                        // title and description resources for the error screen.
                        val mediaError = MediaVerificationError.fromKey(it.error.mediaError.key)
                        val icon = mediaError.iconRes
                        val title = requireContext().getString(mediaError.titleRes)
                        val description = requireContext().getString(mediaError.descriptionRes)
                        val retryText = getString(StringResources.metamap_label_retry)

                        val ui = it.error.mediaError
                        val screen = BaseErrorFragment.createScreen(
                            buildErrorScreenInputData(icon, title, description, retryText, error = ui),
                        )
                        // No description is passed, so the error event carries only the media
                        // error key and the retry count.
                        reportAndNavigate(screen, ui.key)
                    }
                    UploadState.Success -> {
                        // The flow proceeds and success is tracked before the local file is
                        // removed.
                        navigation.proceed()
                        track(AnalyticsEvent(SuccessEvent(), BiometryType.SELFIE.analyticsName))
                        AppFileManager.deleteFile(path)
                    }
                }
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, reportEvent: Boolean) {
        super.initPoweredByView(poweredBy, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivMain.setImageURI(Uri.fromFile(File(path)))
        setUpObserver()
        setUpBackHandler()
    }

    companion object {
        private const val ARG_RETRY_COUNT = "ARG_RETRY_COUNT"

        private const val ARG_PATH = "ARG_PATH"

        fun create(pPhotoPath: String): MetamapDestination {
            return MetamapDestination(
                NavigationIds.toSelfieUpload,
                Bundle().apply { putString(ARG_PATH, pPhotoPath) },
            )
        }
    }
}
