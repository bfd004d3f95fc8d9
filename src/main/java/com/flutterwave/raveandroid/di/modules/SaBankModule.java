/*
 * Keeps the South African bank screen's view passed at construction and returns that same object
 * from providesContract, with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.sabankaccount.SaBankAccountContract;

/**
 * Gives the South African bank account subcomponent the screen it serves.
 */
public class SaBankModule {

    private final SaBankAccountContract.View view;

    public SaBankModule(SaBankAccountContract.View view) {
        this.view = view;
    }

    public SaBankAccountContract.View providesContract() {
        return view;
    }
}
