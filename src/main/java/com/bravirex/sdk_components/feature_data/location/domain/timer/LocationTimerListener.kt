package com.bravirex.sdk_components.feature_data.location.domain.timer

interface LocationTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
}
