package com.bravirex.sdk_components.featue_common.ui.permission_denial

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import events.AnalyticsEvent
import events.ClickAction
import navigation.MetamapDestination
import analytics.Analytics
import viewbinding.MessageBinding

/**
 * Shown when the user has denied a permission a capture screen needs (camera or microphone) so it
 * can no longer be asked for: it explains why and opens the app's system settings. Once the
 * permission has been granted there, coming back returns to the capture screen.
 */
internal class PermissionDenialInfoFragment : BaseVerificationFragment(R.layout.metamap_fragment_permission_denial_info) {

    override val screenName: String = "permissionDenial"

    private val binding by viewBinding(MessageBinding::bind)

    private val permission: String by lazy { requireArguments().getString(ARG_PERMISSION).orEmpty() }

    private val isMicrophone: Boolean
        get() = permission == Manifest.permission.RECORD_AUDIO

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            if (isMicrophone) {
                messageImage.setImageResource(R.drawable.metamap_ic_microphone_access_denied)
                title.setText(R.string.metamap_title_microphone_permission_denied)
                messageTitle.setText(R.string.metamap_label_allow_microphone_access)
                message.setText(R.string.metamap_subtitle_microphone_permission_denied)
            } else {
                messageImage.setImageResource(R.drawable.metamap_ic_camera_access_denied)
                title.setText(R.string.metamap_title_camera_permission_denied)
                messageTitle.setText(R.string.metamap_label_allow_camera_access)
                message.setText(R.string.metamap_subtitle_camera_permission_denied)
            }
            messageSubtitle.setText(R.string.metamap_action_camera_permission_denied)

            btnPrimary.setText(R.string.metamap_label_go_to_settings)
            btnPrimary.setOnClickListener {
                Analytics.track(AnalyticsEvent(ClickAction(), screenName, "goToSettingsButton"))
                openAppSettings()
            }
            btnSecondary.setText(R.string.metamap_back_button_title)
            btnSecondary.setOnClickListener {
                Analytics.track(AnalyticsEvent(ClickAction(), screenName, "backButton"))
                navigation.goBack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the system settings with the permission granted: retry the capture screen.
        if (permission.isNotEmpty() &&
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        ) {
            navigation.goBack()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireContext().packageName, null)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    companion object {
        private const val ARG_PERMISSION = "ARG_PERMISSION"

        /** [permission] is the denied Manifest permission, e.g. Manifest.permission.CAMERA. */
        fun createScreen(permission: String): MetamapDestination =
            MetamapDestination(R.id.toPermissionDenialInfo, bundleOf(ARG_PERMISSION to permission))
    }
}
