/*
 * Rejects null, ignores spaces around the input, then requires exactly ten digits.
 */
package com.flutterwave.raveandroid.validators;

public class AccountNoValidator {

    /**
     * A bank account number is ten digits.
     */
    public boolean isAccountNoValid(String accountNo) {
        return accountNo != null && accountNo.trim().matches("\\d{10}");
    }
}
