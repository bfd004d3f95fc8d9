/*
 * Accepts one or more digits after trimming, so "0" and "044" pass while empty or blank codes
 * fail.
 */
package com.flutterwave.raveandroid.validators;

public class BankCodeValidator {

    /**
     * A bank code is a number: a bank must be chosen.
     */
    public boolean isBankCodeValid(String bankCode) {
        return bankCode != null && bankCode.trim().matches("\\d+");
    }
}
