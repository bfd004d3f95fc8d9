package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class TransactionStatusChecker {

    Gson gson;

    public TransactionStatusChecker(Gson gson) {
        this.gson = gson;
    }
}
