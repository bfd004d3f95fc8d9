/*
 * Declares the barter View as an empty nested interface, which BarterFragment implements to act as
 * that View.
 */
package com.flutterwave.raveandroid.barter;

/**
 * What the barter presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the BarterModule is built.
 */
public interface BarterContract {

    interface View {
    }
}
