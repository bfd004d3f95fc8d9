/*
 * Runs a suspending countdown toward a millisecond deadline, passing each tick's formatted
 * remainder to one callback and completion to another.
 */
@file:JvmName("EmailVerificationFragmentKt")

package com.bravirex.sdk_components.feature.email.email_validation

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Reports the time left until timestamp as "mm:ss" once per second, then calls finish if still active.
internal suspend fun trackCoolDown(
    timestamp: Long,
    format: (String) -> Unit,
    finish: () -> Unit,
) {
    val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
    // UTC stops the device zone offset from shifting the remainder, so a diff of 90000 ms formats
    // as 01:30.
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    val date = Date()
    var diff = timestamp - System.currentTimeMillis()
    // If the deadline has already passed, no tick is reported, but finish still runs while active.
    if (diff > 0) {
        do {
            date.time = diff
            format(formatter.format(date))
            delay(1000)
            diff = timestamp - System.currentTimeMillis()
        } while (diff > 0 && coroutineContext.isActive)
    }
    if (coroutineContext.isActive) {
        finish()
    }
}
