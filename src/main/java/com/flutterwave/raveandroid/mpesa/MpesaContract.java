/*
 * Holds only an empty View interface, so the Kenya presenter can call nothing on its screen
 * through this type.
 */
package com.flutterwave.raveandroid.mpesa;

/**
 * What the Kenya mobile money presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the MpesaModule is built.
 */
public interface MpesaContract {

    interface View {
    }
}
