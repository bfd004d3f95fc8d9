/*
 * Declares the View side as an empty nested interface, so any screen can take that role just by
 * implementing it.
 */
package com.flutterwave.raveandroid.account;

/**
 * What the bank account presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the AccountModule is built.
 */
public interface AccountContract {

    interface View {
    }
}
