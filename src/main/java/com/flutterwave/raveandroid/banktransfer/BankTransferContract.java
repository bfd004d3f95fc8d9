/*
 * Declares the bank transfer View as an empty nested interface; BankTransferFragment implements it
 * so it can be handed to the presenter.
 */
package com.flutterwave.raveandroid.banktransfer;

/**
 * What the bank transfer presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the BankTransferModule is built.
 */
public interface BankTransferContract {

    interface View {
    }
}
