/*
 * Trims, then accepts exactly three or four digits; null or letters fail.
 */
package com.flutterwave.raveandroid.validators;

public class CvvValidator {

    /**
     * A card's security code is three or four digits.
     */
    public boolean isCvvValid(String cvv) {
        return cvv != null && cvv.trim().matches("\\d{3,4}");
    }
}
