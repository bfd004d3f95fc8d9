/*
 * Keeps the franc mobile money screen's view passed at construction and returns that same object
 * from providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyContract;

/**
 * Gives the franc mobile money subcomponent the screen it serves.
 */
public class FrancModule {

    private final FrancMobileMoneyContract.View view;

    public FrancModule(FrancMobileMoneyContract.View view) {
        this.view = view;
    }

    public FrancMobileMoneyContract.View providesContract() {
        return view;
    }
}
