/*
 * Keeps the view passed at construction and returns that same object from providesContract, with
 * no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.mpesa.MpesaContract;

/**
 * Gives the Kenya mobile money subcomponent the screen it serves.
 */
public class MpesaModule {

    private final MpesaContract.View view;

    public MpesaModule(MpesaContract.View view) {
        this.view = view;
    }

    public MpesaContract.View providesContract() {
        return view;
    }
}
