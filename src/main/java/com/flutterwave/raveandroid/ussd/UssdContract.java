/*
 * Declares an empty View, so the USSD presenter can call nothing on its screen through this type.
 */
package com.flutterwave.raveandroid.ussd;

/**
 * What the USSD presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the UssdModule is built.
 */
public interface UssdContract {

    interface View {
    }
}
