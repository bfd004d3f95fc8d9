/*
 * Keeps the USSD screen's view passed at construction and returns that same object from
 * providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ussd.UssdContract;

/**
 * Gives the USSD subcomponent the screen it serves.
 */
public class UssdModule {

    private final UssdContract.View view;

    public UssdModule(UssdContract.View view) {
        this.view = view;
    }

    public UssdContract.View providesContract() {
        return view;
    }
}
