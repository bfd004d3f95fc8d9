/*
 * Lists the proof-of-residency kinds, each with the string ProofOfResidency sends as its "subtype"
 * extra field and string resources for its title and label.
 */
package com.bravirex.sdk_components.common.models.clean

import com.bravirex.metamap_sdk.StringResources

/** Kind of proof-of-residency document; [value] is the sub type sent with the upload. */
enum class PorType(val value: String, val titleRes: Int, val labelRes: Int) {
    /**
     * Both entries use the same resource for title and label.
     */
    UTILITY_BILL("utility-bill", StringResources.metamap_label_utility_bill, StringResources.metamap_label_utility_bill),
    BANK_STATEMENT("bank-statement", StringResources.metamap_label_bank_statement, StringResources.metamap_label_bank_statement)
}
