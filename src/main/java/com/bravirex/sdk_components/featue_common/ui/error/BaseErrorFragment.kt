/*
 * Renders a generic error screen from ErrorScreenInputData in the arguments, or from a built-in
 * "something went wrong / retry" screen when that argument is missing. The error key, mapped
 * through MediaVerificationError.fromKey, decides whether the screen is closeable. On a closeable
 * screen the toolbar close, the action button and system back all complete the verification.
 * Otherwise only the action button acts here, and it goes back a screen. The analytics screen and
 * button names come from the same input data, so they follow whichever data was resolved.
 */
package com.bravirex.sdk_components.featue_common.ui.error

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentBaseErrorBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.VerificationErrorAction
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import events.AnalyticsEvent
import events.ClickAction
import extensions.loadImage
import navigation.MetamapDestination

internal class BaseErrorFragment : BaseVerificationFragment(R.layout.metamap_fragment_base_error) {


    companion object {
        /**
         * The bundle key must match the one read in errorData, or the default error data is shown
         * instead.
         */
        fun createScreen(fragmentArgument: ErrorScreenInputData): MetamapDestination {
            return MetamapDestination(
                R.id.toBaseError,
                bundleOf(
                    "InputBundleArgumentKey" to fragmentArgument,
                )
            )
        }
    }

    /**
     * Lazy because it reads the arguments through errorData, which are only available once the
     * fragment is attached.
     */
    override val screenName by lazy { errorData.analytics.screenName }

    /**
     * Resolved once, on first use; a missing or mistyped argument yields the default retry screen.
     */
    private val errorData by lazy {
        requireArguments().getParcelable<ErrorScreenInputData>("InputBundleArgumentKey")
            ?: createDefaultErrorData()
    }

    private val isCloseable by lazy {
        // Only errors whose action is CLOSE make the screen closeable; every other action leads
        // back.
        MediaVerificationError.fromKey(errorData.key).action == VerificationErrorAction.CLOSE
    }

    private val primaryButtonAnalyticsName by lazy { errorData.analytics.primaryButtonName }

    private val binding by viewBinding(MetamapFragmentBaseErrorBinding::bind)

    private fun createDefaultErrorData(): ErrorScreenInputData {
        return buildErrorScreenInputData(
            iconRes = R.drawable.metamap_ic_error_other,
            title = requireContext().getString(R.string.metamap_label_something_went_wrong),
            description = requireContext().getString(R.string.metamap_label_check_your_internet),
            buttonText = requireContext().getString(R.string.metamap_label_retry)
        )
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)

        // Non-closeable screens keep the toolbar behaviour set up by the base class.
        if (isCloseable) {
            toolbar.setOnCloseClickListener {
                navigation.completeVerification()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val error = errorData.error

        with(binding.errorComponent) {
            icon.loadImage(errorData.iconRes)

            // A code of 42 with the title "Upload failed" gives "(42) Upload failed"; without a
            // code, the title is shown as is.
            val title: String = buildString {
                if (error.code != null) {
                    append("(${error.code}) ")
                }
                append(errorData.title)
            }

            // Unclassified errors without a code show their key next to the description
            val description: String = buildString {
                // For OTHER with key "abc" and no code, the description becomes "<description>
                // (abc)"; an empty key adds nothing.
                if (error.code == null && error == MediaVerificationError.OTHER && error.key.isNotEmpty()) {
                    append(errorData.description)
                    append(" (${error.key})")
                } else {
                    append(errorData.description)
                }
            }

            this.title.text = title
            this.description.text = description
            actionButton.text = errorData.buttonText
            actionButton.setOnClickListener {
                // The click is tracked before navigating away.
                Analytics.track(AnalyticsEvent(ClickAction(), screenName, primaryButtonAnalyticsName))

                if (isCloseable) {
                    navigation.completeVerification()
                } else {
                    navigation.goBack()
                }
            }
        }

        if (isCloseable) {
            // Registered with the view lifecycle owner, so the callback is removed along with the
            // view; non-closeable screens keep the default back handling.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navigation.completeVerification()
                    }
                }
            )
        }
    }
}
