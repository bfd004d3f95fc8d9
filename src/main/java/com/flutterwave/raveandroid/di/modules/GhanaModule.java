/*
 * Keeps the Ghana mobile money screen's view passed at construction and returns that same object
 * from providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyContract;

/**
 * Gives the Ghana mobile money subcomponent the screen it serves.
 */
public class GhanaModule {

    private final GhMobileMoneyContract.View view;

    public GhanaModule(GhMobileMoneyContract.View view) {
        this.view = view;
    }

    public GhMobileMoneyContract.View providesContract() {
        return view;
    }
}
