/*
 * Declares an empty View, so the South African bank presenter can call nothing on its screen
 * through this type.
 */
package com.flutterwave.raveandroid.sabankaccount;

/**
 * What the South African bank account presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the SaBankModule is built.
 */
public interface SaBankAccountContract {

    interface View {
    }
}
