/*
 * An immutable title and message pair: both are set once in the constructor, only read afterwards,
 * and neither is checked for null.
 */
package com.flutterwave.raveandroid.data.events;

/**
 * Something that happened in the payment flow, sent to the event service by EventLogger.
 */
public class Event {

    private final String title;
    private final String message;

    public Event(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
