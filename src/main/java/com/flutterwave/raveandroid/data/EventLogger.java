/*
 * Posts an event's title and message, tagged with a trace id, through the injected network
 * request, and reports the outcome only to logcat, never to the caller.
 */
package com.flutterwave.raveandroid.data;

import android.util.Log;

import com.flutterwave.raveandroid.data.events.Event;

public class EventLogger {

    /**
     * Left null by the constructor, so logEvent needs it set first.
     */
    NetworkRequestImpl networkRequest;

    public EventLogger() {
    }

    public void logEvent(final Event event, String traceId) {
        EventBody eventBody = new EventBody(traceId, event.getTitle(), event.getMessage());
        networkRequest.logEvent(eventBody, new Callbacks.OnLogEventComplete() {
            @Override
            public void onSuccess(String s) {
                Log.d("Event log successful", event.getTitle());

            }

            @Override
            public void onError(String errorMessage) {
                Log.d("Event log failed", event.getMessage() + errorMessage);
            }
        });
    }

}
