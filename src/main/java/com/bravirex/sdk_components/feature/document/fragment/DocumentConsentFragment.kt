/*
 * Shows a credit-check consent screen whose text names the merchant from prefetched data and whose
 * continue button is enabled only while the consent checkbox is ticked. Once the view exists, it
 * collects the view model's consent state while resumed. Idle wires the views, Submitting shows
 * the progress bar, Accepted hides it and proceeds, and Error hides it, steps back and opens an
 * error screen. Pressing continue asks the view model to upload consent for the current business
 * id, and the outcome comes back only through that state stream.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import prefetch.PrefetchDataHolder
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentDocumentConsentBinding
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.viewmodel.DocumentConsentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import extensions.CommonUtils
import navigation.MetamapDestination

internal class DocumentConsentFragment : BaseVerificationFragment(R.layout.metamap_fragment_document_consent) {

    override val screenName: String = "DocumentConsentFragment"

    private val viewModel: DocumentConsentViewModel by viewModel()

    private val binding: MetamapFragmentDocumentConsentBinding by viewBinding(MetamapFragmentDocumentConsentBinding::bind)

    private val prefetchDataHolder: PrefetchDataHolder by inject()

    /**
     * Falls back to an empty string when there is no merchant or the merchant has no name, so the
     * label is still formatted.
     */
    private val businessName: String
        get() = prefetchDataHolder.prefetchedData.merchant?.name.orEmpty()

    /**
     * Builds the credit-check consent label from the business name.
     */
    private fun buildCreditCheckText(businessName: String): String {
        // The same name fills all three format arguments of the label string, so each placeholder
        // shows the merchant name.
        return getString(
            R.string.metamap_credit_check_text_label,
            businessName,
            businessName,
            businessName
        )
    }

    private fun showError(error: VerificationError) {
        // Steps back before opening the error screen, so the error screen replaces this one on the
        // stack. Its image, texts and button label all come from the media error.
        showLoadingState(false)
        navigation.goBack()

        val mediaError = error.mediaVerificationError
        navigation.navigateTo(
            BaseErrorFragment.createScreen(
                buildErrorScreenInputData(
                    mediaError.imageRes,
                    getString(mediaError.title),
                    getString(mediaError.subtitle),
                    getString(mediaError.primaryButtonLabel),
                    error = mediaError
                )
            )
        )
    }

    private fun onUploadSuccess() {
        showLoadingState(false)
        navigation.proceed()
    }

    private fun observeConsentUploadState() {
        // Collection pauses whenever the view is below resumed and is bound to the view's
        // lifecycle, so it stops once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.getState().collect {
                when (it) {
                    is DocumentConsentViewModel.ConsentState.Idle -> {
                        // Runs for every Idle emission, so the label and both listeners are set
                        // again each time the state returns to Idle.
                        setupViews()
                    }

                    is DocumentConsentViewModel.ConsentState.Error -> {
                        showError(it.error)
                    }

                    is DocumentConsentViewModel.ConsentState.Submitting -> {
                        showLoadingState(true)
                    }

                    is DocumentConsentViewModel.ConsentState.Accepted -> {
                        onUploadSuccess()
                    }
                }
            }
        }
    }

    private fun setConsentEnabled(enabled: Boolean) {
        binding.btnActionPrimary.isEnabled = enabled
    }

    private fun setupViews() = with(binding) {
        val businessName = businessName

        tvConsentMessage.text = buildCreditCheckText(businessName)
        // Syncs the button with the checkbox's current state, because the change listener set
        // below only fires on later changes.
        setConsentEnabled(cbUserConsent.isChecked)

        btnActionPrimary.setOnClickListener(::onContinueClick)

        cbUserConsent.setOnCheckedChangeListener(::onConsentCheckedChanged)
    }

    private fun onContinueClick(view: View?) {
        // The upload result reaches this screen only through the state flow collected in
        // observeConsentUploadState.
        viewModel.uploadConsent(CommonUtils.businessId())
    }

    private fun onConsentCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        setConsentEnabled(isChecked)
    }

    private fun showLoadingState(isLoading: Boolean) {
        binding.pbProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // Only close is offered on this screen; the back arrow is hidden after the base toolbar
        // setup.
        toolbar.setCloseImageVisible(true)
        toolbar.setBackImageVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!viewModel.isConsentSatisfied()) {
            navigation.proceed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeConsentUploadState()
    }

    companion object {
        fun createNavigation(): MetamapDestination {
            return MetamapDestination(
                R.id.toDocumentConsent,
                Bundle()
            )
        }
    }
}
