/*
 * On start-up, records the SDK version, registers the lifecycle listener, gives WebView a
 * per-process data directory and, in production builds, hooks Sentry into activity lifecycles. The
 * listener shares one module list and the global SdkKoinContext between setup and teardown, so
 * onFinishing unloads exactly what onCreate loaded.
 */
package com.bravirex.metamap_sdk

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.bravirex.sdk_components.core.utils.FlavorType
import com.bravirex.sdk_components.crash_reporter.reporter.SentryPerformanceReporter
import com.bravirex.sdk_components.di.apiModule
import com.bravirex.sdk_components.di.applicationModule
import com.bravirex.sdk_components.di.repoModule
import com.bravirex.sdk_components.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import flavor.FlavorProvider
import io.ktor.client.HttpClient
import koincontext.SdkKoinComponent
import koincontext.SdkKoinContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleListener
import sdkversion.SdkVersionHolder
import startup.StartUpProvider

/**
 * Registers the SDK's activity lifecycle listener, which starts the SDK's Koin
 * application when an activity is created and tears it down when it is finishing.
 */
internal class SdkStartUpProvider : StartUpProvider(), SdkKoinComponent {

    /**
     * Held once so that onFinishing unloads the same modules that onCreate loaded.
     */
    private val modules = applicationModule + repoModule + viewModelModule + apiModule

    private val scope = CoroutineScope(Dispatchers.IO)

    private val listener = object : ActivityLifecycleListener {
        override fun onCreate() {
            // Later activities find the context already started and reuse it.
            if (SdkKoinContext.isStarted().not()) {
                SdkKoinContext.start(koinApplication {
                    androidLogger(Level.ERROR)
                    // Throws if the provider has no context yet.
                    androidContext(context!!.applicationContext as Application)
                    modules(modules)
                })
            }
        }

        override fun onFinishing() {
            if (SdkKoinContext.isStarted()) {
                val app = SdkKoinContext.getKoinApplication() ?: return
                val koin = app.koin ?: return
                SdkKoinContext.clear()
                // The client is resolved before its modules are unloaded, because Koin can no
                // longer supply it afterwards.
                val client = koin.get<HttpClient>()
                koin.unloadModules(modules)
                app.close()
                // Closing runs on the IO scope so that teardown does not wait for it.
                scope.launch { client.close() }
            }
            if (FlavorProvider.getFlavor() == FlavorType.PROD) {
                SentryPerformanceReporter.unregisterActivityLifecycleIntegration()
            }
        }
    }

    override fun onStartUp(application: Application) {
        SdkVersionHolder.setVersion("3.29.1")
        // Removing the listener first keeps a repeated start-up from registering it twice.
        application.unregisterActivityLifecycleCallbacks(listener)
        application.registerActivityLifecycleCallbacks(listener)
        if (Build.VERSION.SDK_INT >= 28) {
            // Only on API 28 and above, where a per-process suffix keeps the WebView data
            // directories of different processes apart.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        if (FlavorProvider.getFlavor() == FlavorType.PROD) {
            SentryPerformanceReporter.registerActivityLifecycleIntegration(application)
        }
    }
}
