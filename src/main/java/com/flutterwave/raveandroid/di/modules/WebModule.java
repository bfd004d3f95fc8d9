/*
 * Keeps the web verification screen's view passed at construction and returns that same object
 * from providesContract, with no null check.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.verification.web.WebContract;

/**
 * Gives the web verification subcomponent the screen it serves.
 */
public class WebModule {

    private final WebContract.View view;

    public WebModule(WebContract.View view) {
        this.view = view;
    }

    public WebContract.View providesContract() {
        return view;
    }
}
