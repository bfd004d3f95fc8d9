/*
 * Owns the SDK's Koin application for one session. start stores the application and, when no
 * global Koin context exists, registers it as the global default too. clear drops the stored
 * reference. The koin getter throws before start, and start throws if called again before clear,
 * so calls must alternate start, clear, start.
 */
package koincontext

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/**
 * Holds the SDK's own Koin application, started when a verification screen is created and
 * cleared when it finishes, apart from any Koin application of the host.
 */
object SdkKoinContext {

    /**
     * Non-null exactly between start and clear.
     */
    private var koinApplication: KoinApplication? = null

    /**
     * The Koin instance this context registered as the default context, if any.
     */
    private var registeredDefaultKoin: Koin? = null

    /**
     * Throws IllegalStateException when read outside a session.
     */
    val koin: Koin
        get() = koinApplication?.koin ?: error("The SDK's Koin application has not been started")

    @Synchronized
    fun isStarted(): Boolean = koinApplication != null

    @Synchronized
    fun getKoinApplication(): KoinApplication? = koinApplication

    @Synchronized
    fun start(application: KoinApplication) {
        // check throws IllegalStateException on a second start before clear.
        check(koinApplication == null) { "The SDK's Koin application is already started" }
        koinApplication = application
        // SDK classes that are plain KoinComponents (and koin-android lookups from activities and
        // fragments that are not SDK components) resolve through the default context. It is taken
        // only when no host application uses it; a default context left by an earlier session of
        // this SDK is replaced.
        val current = GlobalContext.getOrNull()
        // Identity comparison means only a global context this object registered itself is
        // stopped. A host's own global Koin is never stopped here.
        if (current != null && current === registeredDefaultKoin) {
            GlobalContext.stopKoin()
        }
        // This re-reads after a possible stop. If a host context is still present, the SDK keeps
        // to its own application and records that it owns no global context.
        if (GlobalContext.getOrNull() == null) {
            GlobalContext.startKoin(application)
            registeredDefaultKoin = application.koin
        } else {
            registeredDefaultKoin = null
        }
    }

    /**
     * Forgets the application without closing it: the caller still holds it and closes it after
     * releasing what it needs.
     */
    @Synchronized
    fun clear() {
        // registeredDefaultKoin is kept, so the next start can recognise and replace the global
        // context left by this session.
        koinApplication = null
    }
}
