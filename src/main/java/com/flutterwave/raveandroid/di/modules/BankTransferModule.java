/*
 * Keeps the bank transfer screen's view passed at construction and returns that same object from
 * providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.banktransfer.BankTransferContract;

/**
 * Gives the bank transfer subcomponent the screen it serves.
 */
public class BankTransferModule {

    private final BankTransferContract.View view;

    public BankTransferModule(BankTransferContract.View view) {
        this.view = view;
    }

    public BankTransferContract.View providesContract() {
        return view;
    }
}
