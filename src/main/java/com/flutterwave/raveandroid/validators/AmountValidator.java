/*
 * Parses the trimmed text as a double and accepts only finite values above zero, so "0", "-5" and
 * letters fail while "12.50" passes.
 */
package com.flutterwave.raveandroid.validators;

public class AmountValidator {

    /**
     * An amount is a number above zero.
     */
    public boolean isAmountValid(String amount) {
        if (amount == null) {
            return false;
        }
        try {
            // parseDouble also takes forms such as "1e3"; "NaN" parses but fails the > 0 test, and
            // "Infinity" fails the isInfinite test.
            double value = Double.parseDouble(amount.trim());
            return value > 0 && !Double.isInfinite(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
