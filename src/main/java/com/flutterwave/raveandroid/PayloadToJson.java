/*
 * Keeps the Gson instance passed to its constructor and stores nothing else.
 */
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class PayloadToJson {

    Gson gson;

    public PayloadToJson(Gson gson) {
        this.gson = gson;
    }
}
