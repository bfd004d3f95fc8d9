/*
 * Keeps the Zambia mobile money screen's view passed at construction and returns that same object
 * from providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyContract;

/**
 * Gives the Zambia mobile money subcomponent the screen it serves.
 */
public class ZambiaModule {

    private final ZmMobileMoneyContract.View view;

    public ZambiaModule(ZmMobileMoneyContract.View view) {
        this.view = view;
    }

    public ZmMobileMoneyContract.View providesContract() {
        return view;
    }
}
