/*
 * Declares an empty View, so the web verification presenter can call nothing on its screen through
 * this type.
 */
package com.flutterwave.raveandroid.verification.web;

/**
 * What the web verification presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the WebModule is built.
 */
public interface WebContract {

    interface View {
    }
}
