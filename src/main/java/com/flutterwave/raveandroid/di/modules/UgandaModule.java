/*
 * Keeps the Uganda mobile money screen's view passed at construction and returns that same object
 * from providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyContract;

/**
 * Gives the Uganda mobile money subcomponent the screen it serves.
 */
public class UgandaModule {

    private final UgMobileMoneyContract.View view;

    public UgandaModule(UgMobileMoneyContract.View view) {
        this.view = view;
    }

    public UgMobileMoneyContract.View providesContract() {
        return view;
    }
}
