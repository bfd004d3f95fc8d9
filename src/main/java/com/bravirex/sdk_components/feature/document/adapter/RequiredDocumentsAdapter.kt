package com.bravirex.sdk_components.feature.document.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import resources.DocumentResources
import viewbinding.RequiredDocumentsItemBinding

/**
 * Lists the document steps of the flow: one row per step with its number, the icon and title of
 * its first document and, when the step accepts several documents, the alternatives after "or".
 */
internal class RequiredDocumentsAdapter(
    private val documentSteps: List<DocumentVerificationStep>
) : RecyclerView.Adapter<RequiredDocumentsAdapter.ViewHolder>() {

    class ViewHolder(val binding: RequiredDocumentsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RequiredDocumentsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = documentSteps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val documents = documentSteps[position].documents
        with(holder.binding) {
            docIndex.text = (position + 1).toString()
            val first = documents.firstOrNull()
            documentType.text = first?.let { DocumentResources.getTitle(context, it) }.orEmpty()
            first?.let { documentImage.setImageResource(DocumentResources.getIcon(it)) }
            val alternatives = documents.drop(1)
            orDoc.isVisible = alternatives.isNotEmpty()
            orDoc.text = alternatives.joinToString(separator = "\n") {
                context.getString(StringResources.metamap_label_or) + " " + DocumentResources.getTitle(context, it)
            }
        }
    }
}
