package com.bravirex.sdk_components.feature_data.location.domain.timer

import android.os.CountDownTimer

/**
 * A [LocationTimer] on the platform CountDownTimer: ticks every [interval] ms and finishes after
 * [duration] ms unless cancelled.
 */
class CountdownTimer(
    duration: Long,
    interval: Long,
    private val callback: LocationTimerListener,
) : LocationTimer {

    private val timer = object : CountDownTimer(duration, interval) {
        override fun onTick(millisUntilFinished: Long) {
            callback.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            callback.onFinish()
        }
    }

    override fun start() {
        timer.start()
    }

    override fun cancel() {
        timer.cancel()
    }
}
