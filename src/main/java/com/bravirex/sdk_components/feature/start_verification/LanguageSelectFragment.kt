/*
 * Shows the language picker, with the current language preselected and the list accent taken from
 * the prefetched config button color, or from the SDK accent color resource when the config gives
 * none. When the start button is tapped, it logs a click event under this screen's name and stores
 * the selected language. It then pops this screen, clears the activity scope and recreates the
 * host activity. createDestination builds the navigation target that opens this screen.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import events.AnalyticsEvent
import events.ClickAction
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import navigation.MetamapDestination
import di.KoinScope
import locale.LocaleManager
import prefetch.PrefetchDataHolder
import presentation.LanguageAdapter
import analytics.Analytics
import viewbinding.MetamapFragmentSelectLanguageBinding

internal class LanguageSelectFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_select_language) {
    override val screenName: String = "languageSelect"

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentSelectLanguageBinding.bind(fragment.requireView())
    }
    /**
     * Resolved from the Koin scope tied to this fragment on first use, which is in onViewCreated.
     */
    private val helper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinScope.getScope(this).get<PrefetchDataHolder>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = helper.prefetchData
        val currentLang = LocaleManager.currentLanguage()
        // A null config or a null button color falls back to the accent color resource.
        val buttonColor = (data.config?.buttonColor
            ?: ContextCompat.getColor(view.context, ColorRes.metamap_color_accent))

        val adapter = LanguageAdapter(currentLang, buttonColor)
        binding.languageList.adapter = adapter

        binding.startButton.setOnClickListener {
            val selectedLang = adapter.selectedLanguageId

            Analytics.track(
                AnalyticsEvent(
                    action = ClickAction(),
                    screen = screenName,
                    element = "startButton"
                )
            )

            // The language is stored before recreate() so that the rebuilt activity starts with
            // the chosen language.
            LocaleManager.setLanguage(requireActivity(), selectedLang)
            navigation.goBack()
            activityScope.clear()

            requireActivity().recreate()
        }
    }

    companion object {
        /**
         * The destination carries an empty Bundle, since this screen reads no arguments.
         */
        fun createDestination(): MetamapDestination =
            MetamapDestination(NavigationIds.toLanguageSelect, Bundle())
    }
}
