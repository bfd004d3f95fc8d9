package com.bravirex.sdk_components.crash_reporter.reporter

import android.app.Application
import logging.ErrorLogger
import prefetch.PrefetchDataHolder
import java.io.File

/**
 * Local crash reporter (no remote service): while registered, an uncaught exception is logged and
 * written with the verification it happened in to [CRASH_FILE] in the app's files folder; then the
 * previous handler runs as before.
 */
class SentryCrashReporter(
    private val application: Application,
    private val prefetchDataHolder: PrefetchDataHolder
) : CrashReporter {

    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private var handler: Thread.UncaughtExceptionHandler? = null

    override fun registerUncaughtExceptionHandler() {
        if (handler != null) return
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val ownHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
            report(thread, throwable)
            previous?.uncaughtException(thread, throwable)
        }
        previousHandler = previous
        handler = ownHandler
        Thread.setDefaultUncaughtExceptionHandler(ownHandler)
    }

    override fun unregisterUncaughtExceptionHandler() {
        val ownHandler = handler ?: return
        // Another handler may have been installed on top of ours; it is left in place then.
        if (Thread.getDefaultUncaughtExceptionHandler() === ownHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
        handler = null
        previousHandler = null
    }

    private fun report(thread: Thread, throwable: Throwable) {
        val verificationId = runCatching { prefetchDataHolder.verificationId }.getOrNull()
        val report = buildString {
            append("verificationId=").append(verificationId).append('\n')
            append("screen=").append(prefetchDataHolder.screen).append('\n')
            append("thread=").append(thread.name).append('\n')
            append(throwable.stackTraceToString())
        }
        ErrorLogger.log(report)
        runCatching { File(application.filesDir, CRASH_FILE).writeText(report) }
    }

    companion object {
        const val CRASH_FILE = "metamap_last_crash.txt"
    }
}
