/*
 * Shows the list of documents the verification will ask for and a confirm button that records a
 * click event and moves the flow on through navigation.proceed. The list is filled from the shared
 * PrefetchViewModel state stream and collected in the view's lifecycle scope. That ties the
 * collection to the fragment's view rather than to the fragment itself.
 */
package com.bravirex.sdk_components.feature.document.required_doc

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import events.AnalyticsEvent
import events.ClickAction
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.document.adapter.RequiredDocumentsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.MetamapDestination
import prefetch.PrefetchViewModel
import analytics.Analytics
import viewbinding.DocumentListBinding
import extensions.setDebouncedClickListener

internal class RequiredDocumentsFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_required_document) {
    override val screenName: String
        get() = "requiredDocuments"
    private val binding by viewBinding { DocumentListBinding.bind(requireView()) }
    private val viewModel by viewModel<PrefetchViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    private fun setListeners() {
        binding.btnActionPrimary.setDebouncedClickListener {
            Analytics.track(AnalyticsEvent(ClickAction(), screenName, "confirmButton"))
            navigation.proceed()
        }
        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle ends, so the binding is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getState().collect {
                when (it) {
                    is PrefetchViewModel.SetupState.WithSteps -> {
                        // Each WithSteps emission replaces the adapter with a new one built from
                        // that state's documentSteps.
                        binding.recycler.adapter = RequiredDocumentsAdapter(it.documentSteps)
                    }
                    is PrefetchViewModel.SetupState.Idle -> {
                    }
                    // Idle and null states leave the recycler as it is, so it keeps the last list
                    // shown or stays empty.
                    null -> {
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The screen reads no arguments, so its destination carries an empty bundle.
         */
        @JvmStatic
        fun destination(): MetamapDestination =
            MetamapDestination(NavigationIds.toRequiredDocuments, bundleOf())
    }

}
