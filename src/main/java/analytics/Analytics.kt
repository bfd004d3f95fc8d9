/*
 * The trackers list is read without a lock, because a copy-on-write list can be iterated while
 * other threads register or unregister. The empty check in track and the add-and-drain in register
 * share the pending lock. Because of that, each event is either queued before the drain or sees
 * the new tracker, and none is lost in between.
 */
package analytics

import tracking.AnalyticsTracker
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point for analytics: hands every event to the registered trackers. Events tracked while no
 * tracker is registered are kept and handed over when the first tracker registers.
 */
object Analytics {
    private val trackers = CopyOnWriteArrayList<AnalyticsTracker>()
    private val pending = ArrayDeque<BaseAnalyticsEvent<*>>()

    @JvmStatic
    fun track(event: BaseAnalyticsEvent<*>) {
        synchronized(pending) {
            if (trackers.isEmpty()) {
                pending.addLast(event)
                return
            }
        }
        // Delivery happens outside the lock, so one slow tracker does not hold up queueing
        // threads.
        trackers.forEach { it.track(event) }
    }

    fun register(tracker: AnalyticsTracker) {
        val queued = synchronized(pending) {
            trackers.addIfAbsent(tracker)
            pending.toList().also { pending.clear() }
        }
        // Queued events go out in arrival order to every tracker registered at that point.
        queued.forEach { event -> trackers.forEach { it.track(event) } }
    }

    fun unregister(tracker: AnalyticsTracker) {
        trackers.remove(tracker)
    }
}

/**
 * A top-level shortcut to Analytics.track.
 */
fun track(event: BaseAnalyticsEvent<*>) = Analytics.track(event)
