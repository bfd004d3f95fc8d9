package com.bravirex.sdk_components.crash_reporter.reporter

/** Reports crashes that happen while a verification runs. */
interface CrashReporter {
    fun registerUncaughtExceptionHandler()
    fun unregisterUncaughtExceptionHandler()
}
