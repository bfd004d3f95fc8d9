/*
 * Keeps the view passed at construction and returns that same object from providesContract, with
 * no null check of its own; AccountModule_ProvidesContractFactory does that check.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.account.AccountContract;

/**
 * Gives the bank account subcomponent the screen it serves.
 */
public class AccountModule {

    private final AccountContract.View view;

    public AccountModule(AccountContract.View view) {
        this.view = view;
    }

    public AccountContract.View providesContract() {
        return view;
    }
}
