package rules

import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense

/**
 * A Brazilian driving license: captured on one side with its own overlay, whatever its side
 * count says.
 */
fun Document.isBrazilianDrivingLicense(): Boolean =
    this is DrivingLicense && country?.code.equals("BR", ignoreCase = true)

/** An optional custom document: the user may skip it. */
val Document.isSkippable: Boolean
    get() = this is CustomDoc && skippable
