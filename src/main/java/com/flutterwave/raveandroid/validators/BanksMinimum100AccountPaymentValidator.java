/*
 * Combines the bank code check with a floor of 100 that includes 100 itself: 100 passes and 99.99
 * fails.
 */
package com.flutterwave.raveandroid.validators;

public class BanksMinimum100AccountPaymentValidator {

    /**
     * Must be non-null before isPaymentValid runs, since that method dereferences it.
     */
    BankCodeValidator bankCodeValidator;

    public BanksMinimum100AccountPaymentValidator(BankCodeValidator bankCodeValidator) {
        this.bankCodeValidator = bankCodeValidator;
    }

    /**
     * An account payment names a bank and is at least 100.
     */
    public boolean isPaymentValid(String bankCode, double amount) {
        return bankCodeValidator.isBankCodeValid(bankCode) && amount >= 100;
    }
}
