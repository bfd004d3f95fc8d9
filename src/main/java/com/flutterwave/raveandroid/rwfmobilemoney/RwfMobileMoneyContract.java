/*
 * Declares an empty View, so the Rwanda presenter can call nothing on its screen through this
 * type.
 */
package com.flutterwave.raveandroid.rwfmobilemoney;

/**
 * What the Rwanda mobile money presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the RwandaModule is built.
 */
public interface RwfMobileMoneyContract {

    interface View {
    }
}
