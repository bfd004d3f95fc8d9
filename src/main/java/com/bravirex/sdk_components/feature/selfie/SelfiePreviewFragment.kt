/*
 * Shows a captured selfie from a file path carried in the fragment arguments and lets the user
 * either send it to the upload screen or discard it. The companion's create builds the navigation
 * destination that carries the path, and the lazy path property reads it back. Retake and system
 * back both delete the file before going back. Only the upload route leaves the image on disk for
 * the next screen.
 */
package com.bravirex.sdk_components.feature.selfie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import events.ClickAction
import analytics.core.ClickEvent
import analytics.track
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import viewbinding.MetamapFragmentSelfiePreviewBinding
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import navigation.MetamapDestination
import java.io.File

internal class SelfiePreviewFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_selfie_preview) {
    private val binding by viewBinding(MetamapFragmentSelfiePreviewBinding::bind)
    /**
     * The non-null assertion throws on first access if the fragment was opened without the
     * argument that create puts in the bundle.
     */
    private val path: String by lazy { requireArguments().getString(ARG_PATH)!! }

    override val screenName = "selfiePreview"

    private fun onUploadClicked(it: View) {
        track(ClickEvent(ClickAction(), screenName, "uploadButton"))
        // The same path is passed on unchanged, and the file is not deleted here because the
        // upload screen still reads it.
        navigation.navigateTo(SelfieUploadFragment.create(path))
    }

    private fun onRetakeClicked(it: View) {
        track(ClickEvent(ClickAction(), screenName, "retakeButton"))
        // The file is deleted before going back, so the previous screen starts without the
        // discarded image.
        AppFileManager.deleteFile(path)
        navigation.goBack()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, reportEvent: Boolean) {
        // Always passes false, so the powered-by view is set up without reporting an event,
        // whatever the caller asked.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with the fragment as lifecycle owner, so it is removed when
        // the fragment is destroyed. While it is active, back does the same cleanup as Retake.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppFileManager.deleteFile(path)
                    navigation.goBack()
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivPreview.setImageURI(Uri.fromFile(File(path)))

        binding.btnUpload.setOnClickListener {
            onUploadClicked(it)
        }
        binding.btnRetake.setOnClickListener {
            onRetakeClicked(it)
        }
    }

    companion object {
        private const val ARG_PATH = "ARG_PATH"

        fun create(pPath: String): MetamapDestination {
            return MetamapDestination(
                NavigationIds.toSelfiePreview,
                Bundle().apply { putString(ARG_PATH, pPath) },
            )
        }
    }
}
