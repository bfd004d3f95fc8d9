/*
 * Declares an empty View, so the UK presenter can call nothing on its screen through this type.
 */
package com.flutterwave.raveandroid.uk;

/**
 * What the UK bank presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the UkModule is built.
 */
public interface UkContract {

    interface View {
    }
}
