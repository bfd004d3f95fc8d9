/*
 * Keeps the Context and Gson the component hands in, and does nothing else with them.
 */
package com.flutterwave.raveandroid.data;

import android.content.Context;

import com.google.gson.Gson;

public class SharedPrefsRequestImpl {

    Context context;
    Gson gson;

    public SharedPrefsRequestImpl(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }
}
