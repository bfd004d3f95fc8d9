/*
 * Builds the component against a local event-log server, logs two events with distinct trace ids,
 * and waits for the server to receive both. Each received event is joined into a
 * "trace|title|message" string and the list is sorted. The check therefore does not depend on the
 * order in which the two requests arrive.
 */
package com.flutterwave.raveandroid.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.flutterwave.raveandroid.data.events.Event;
import com.flutterwave.raveandroid.di.components.AppComponent;
import com.flutterwave.raveandroid.di.components.DaggerAppComponent;
import com.flutterwave.raveandroid.di.modules.AndroidModule;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule;
import com.flutterwave.raveandroid.di.modules.NetworkModule;

import eventlog.EventLogServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logged events reach the event service through Retrofit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventLoggerTest {

    @Test
    public void twoLoggedEventsReachTheEventService() throws Exception {
        try (EventLogServer events = EventLogServer.start(0)) {
            AppComponent component = DaggerAppComponent.builder()
                    .androidModule(new AndroidModule(RuntimeEnvironment.getApplication()))
                    .networkModule(new NetworkModule(events.baseUrl()))
                    .eventLoggerModule(new EventLoggerModule(events.baseUrl()))
                    .build();

            component.eventLogger().logEvent(new Event("Card payment started", "amount 150"), "trace-7");
            component.eventLogger().logEvent(new Event("Card payment failed", "card declined"), "trace-8");

            List<String> received = new ArrayList<>();
            // Waits for two events, with 10_000 as the time limit passed to awaitEvents.
            for (EventLogServer.ReceivedEvent e : events.awaitEvents(2, 10_000)) {
                received.add(e.traceId + "|" + e.title + "|" + e.message);
            }
            // sort(null) uses natural String order, so "trace-7…" comes before "trace-8…".
            received.sort(null);
            assertEquals(List.of("trace-7|Card payment started|amount 150",
                    "trace-8|Card payment failed|card declined"), received);
        }
    }
}
