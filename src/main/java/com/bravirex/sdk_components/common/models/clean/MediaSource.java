/*
 * Names the three places a media item can come from, each paired with the fixed string getValue
 * returns.
 */
package com.bravirex.sdk_components.common.models.clean;

public enum MediaSource {
    CAMERA("camera"), GALLERY("gallery"), NATIVE_CAMERA("nativeCamera");

    private final String value;

    MediaSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
