/*
 * Builds the upload DTO from the metadata's value alone, so any other DTO parameter keeps its
 * default.
 */
package mappers

import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.DocMetadataDto

/** Turns document metadata into the JSON form sent with the upload. */
object DocMetadataMapper {
    @JvmStatic
    fun toDto(metadata: DocMetadata): DocMetadataDto = DocMetadataDto(value = metadata.value)
}
