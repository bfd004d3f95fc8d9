/*
 * Base for upload states: subclasses supply toJson, and uploadId starts null.
 */
package upload

import kotlinx.serialization.json.JsonElement

/**
 * State of one media upload as analytics report it: the id the upload got (set once the upload
 * is known to the back end) and the state's JSON form.
 */
abstract class UploadState {
    var uploadId: String? = null

    abstract fun toJson(): JsonElement
}
