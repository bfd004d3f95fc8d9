/*
 * Sends every analytics event over the socket. The injected mapper turns the event into a payload,
 * and the SocketManager, resolved lazily from the SDK's Koin context, emits it under one fixed
 * event name.
 */
package com.bravirex.sdk_components.analytics

import com.bravirex.sdk_components.common.managers.socket.SocketManager
import org.koin.core.component.inject
import koincontext.SdkKoinComponent
import tracking.AnalyticsDataMapper
import analytics.BaseAnalyticsEvent
import tracking.AnalyticsTracker

internal class SocketAnalyticsTracker(
    private val analyticsDataMapper: AnalyticsDataMapper
) : AnalyticsTracker, SdkKoinComponent {

    private val socketManager: SocketManager by inject()

    override fun <T> track(event: BaseAnalyticsEvent<T>) {
        val eventName = "trackActivity"
        socketManager.trackEvent(eventName, analyticsDataMapper.map(event))
    }
}
