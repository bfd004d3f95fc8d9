package com.bravirex.sdk_components.common.utils

import kotlinx.coroutines.flow.MutableStateFlow

object TimerUtils {

    /** Seconds to milliseconds. */
    fun toMillis(seconds: Int): Long = seconds * 1000L

    fun <T> setValue(flow: MutableStateFlow<T>, value: T) {
        flow.value = value
    }
}
