/*
 * Keeps the view passed at construction and returns that same object from providesContract, with
 * no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ach.AchContract;

/**
 * Gives the ACH subcomponent the screen it serves.
 */
public class AchModule {

    private final AchContract.View view;

    public AchModule(AchContract.View view) {
        this.view = view;
    }

    public AchContract.View providesContract() {
        return view;
    }
}
