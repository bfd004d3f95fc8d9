/*
 * Keeps the view passed at construction and returns that same object from providesContract, with
 * no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.barter.BarterContract;

/**
 * Gives the barter subcomponent the screen it serves.
 */
public class BarterModule {

    private final BarterContract.View view;

    public BarterModule(BarterContract.View view) {
        this.view = view;
    }

    public BarterContract.View providesContract() {
        return view;
    }
}
