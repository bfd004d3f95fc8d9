package com.bravirex.sdk_components.feature_data.location.runtime

/**
 * Remembers for the running verification whether the location was uploaded, so the location step
 * is not asked again.
 */
class LocationRuntimeRepository {

    @Volatile
    private var uploaded = false

    fun setUploaded(uploaded: Boolean) {
        this.uploaded = uploaded
    }

    fun isUploaded(): Boolean = uploaded
}
