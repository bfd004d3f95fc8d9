/*
 * Declares the ACH View as an empty nested interface, which AchFragment implements.
 */
package com.flutterwave.raveandroid.ach;

/**
 * What the ACH presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the AchModule is built.
 */
public interface AchContract {

    interface View {
    }
}
