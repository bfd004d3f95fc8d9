/*
 * Keeps the Rwanda mobile money screen's view passed at construction and returns that same object
 * from providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyContract;

/**
 * Gives the Rwanda mobile money subcomponent the screen it serves.
 */
public class RwandaModule {

    private final RwfMobileMoneyContract.View view;

    public RwandaModule(RwfMobileMoneyContract.View view) {
        this.view = view;
    }

    public RwfMobileMoneyContract.View providesContract() {
        return view;
    }
}
