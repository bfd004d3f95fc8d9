/*
 * Lists the verification steps of a flow as preview cards. The step list is built once, on first
 * use, from the flow's steps. It drops steps that VerificationStepFilter rejects against the
 * exclusion list, and keeps only the first step of each class, except web steps, which are all
 * kept. The card layout depends on how many steps remain.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import presentation.VerificationStepDescription
import presentation.VerificationStepFilter
import presentation.VerificationStepViewHolder
import step.VerificationStep

internal class VerificationStepDescriptionAdapter(
    verificationFlow: VerificationFlow,
    excludingFlowList: List<Class<out VerificationStep>>,
) : RecyclerView.Adapter<VerificationStepViewHolder>() {

    private val excludedFlows = excludingFlowList
    private fun getSteps(): List<VerificationStepDescription> = stepsDescription.value
    /**
     * The list is computed lazily once, so later changes to verificationFlow.steps are not shown.
     */
    private val stepsDescription = lazy {
        val stepDescription = mutableListOf<VerificationStepDescription>()
        verificationFlow.steps.forEach {
            // a step type is shown once, except web steps which may repeat
            val dup = stepDescription.firstOrNull { description ->
                description.verificationStep::class == it::class &&
                        it::class != WebVerificationStep::class
            }
            val excluded = VerificationStepFilter.isExcluded(it, excludedFlows)
            if (dup == null && !excluded) {
                stepDescription.add(VerificationStepDescription.of(it))
            }
        }
        return@lazy stepDescription
    }

    override fun onBindViewHolder(holder: VerificationStepViewHolder, position: Int) {
        holder.bind(getSteps()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerificationStepViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The size depends on the adapter's total count, so every card uses the same layout: 1
        // step gives big, 2 or 3 give mid, and 4 or more give small.
        val layoutId = when (itemCount) {
            1 -> LayoutIds.metamap_item_verification_preview_big

            2, 3 -> LayoutIds.metamap_item_verification_preview_mid

            else -> LayoutIds.metamap_item_verification_preview_small
        }
        val view = layoutInflater.inflate(layoutId, parent, false)
        return VerificationStepViewHolder(view)
    }

    override fun getItemCount() = getSteps().size
}
