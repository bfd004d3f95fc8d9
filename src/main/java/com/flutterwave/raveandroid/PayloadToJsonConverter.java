/*
 * Keeps the Gson instance passed to its constructor and stores nothing else.
 */
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class PayloadToJsonConverter {

    Gson gson;

    public PayloadToJsonConverter(Gson gson) {
        this.gson = gson;
    }
}
