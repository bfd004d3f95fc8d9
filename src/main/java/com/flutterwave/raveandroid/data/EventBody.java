/*
 * An immutable value: all three strings are final, set once in the constructor, and the class has
 * no setters.
 */
package com.flutterwave.raveandroid.data;

/**
 * The JSON body posted to the event service: one event with the trace id it belongs to.
 */
public class EventBody {

    private final String traceId;
    private final String title;
    private final String message;

    /**
     * Accepts any of the strings as null, because no argument is checked.
     */
    public EventBody(String traceId, String title, String message) {
        this.traceId = traceId;
        this.title = title;
        this.message = message;
    }
}
