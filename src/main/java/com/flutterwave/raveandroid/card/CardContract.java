/*
 * Declares the card View as an empty nested interface, so CardFragment can be passed to the
 * presenter as that View.
 */
package com.flutterwave.raveandroid.card;

/**
 * What the card presenter and its screen know of each other. The screen is handed to the
 * presenter as the View when the CardModule is built.
 */
public interface CardContract {

    interface View {
    }
}
