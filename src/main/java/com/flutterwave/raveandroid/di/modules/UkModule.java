/*
 * Keeps the view passed at construction and returns that same object from providesContract, with
 * no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.uk.UkContract;

/**
 * Gives the UK bank subcomponent the screen it serves.
 */
public class UkModule {

    private final UkContract.View view;

    public UkModule(UkContract.View view) {
        this.view = view;
    }

    public UkContract.View providesContract() {
        return view;
    }
}
