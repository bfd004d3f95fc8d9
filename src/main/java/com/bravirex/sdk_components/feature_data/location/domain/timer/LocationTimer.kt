package com.bravirex.sdk_components.feature_data.location.domain.timer

interface LocationTimer {
    fun start()
    fun cancel()
}
