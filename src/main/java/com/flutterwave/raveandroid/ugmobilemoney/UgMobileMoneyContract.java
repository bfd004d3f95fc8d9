/*
 * Declares an empty View, so the Uganda presenter can call nothing on its screen through this
 * type.
 */
package com.flutterwave.raveandroid.ugmobilemoney;

/**
 * What the Uganda mobile money presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the UgandaModule is built.
 */
public interface UgMobileMoneyContract {

    interface View {
    }
}
