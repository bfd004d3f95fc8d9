/*
 * Keeps the Context it is built with and holds no other state.
 */
package com.flutterwave.raveandroid;

import android.content.Context;

public class DeviceIdGetter {

    Context context;

    public DeviceIdGetter(Context context) {
        this.context = context;
    }
}
