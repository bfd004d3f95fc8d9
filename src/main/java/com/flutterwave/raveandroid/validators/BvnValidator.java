/*
 * Trims the input, then requires exactly eleven digits; null fails.
 */
package com.flutterwave.raveandroid.validators;

public class BvnValidator {

    /**
     * A bank verification number is eleven digits.
     */
    public boolean isBvnValid(String bvn) {
        return bvn != null && bvn.trim().matches("\\d{11}");
    }
}
