/*
 * Wraps one Context fixed at construction; providesContext returns that same object on every call,
 * with no null check of its own.
 */
package com.flutterwave.raveandroid.di.modules;

import android.content.Context;

/**
 * Gives the component the host's Context. The component cannot be built without it.
 */
public class AndroidModule {

    private final Context context;

    public AndroidModule(Context context) {
        this.context = context;
    }

    public Context providesContext() {
        return context;
    }
}
