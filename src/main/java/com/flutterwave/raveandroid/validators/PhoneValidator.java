/*
 * Trims, then allows one leading + and 7 to 15 digits; spaces inside the number fail.
 */
package com.flutterwave.raveandroid.validators;

public class PhoneValidator {

    /**
     * A phone number is 7 to 15 digits, with an optional leading +.
     */
    public boolean isPhoneValid(String phone) {
        return phone != null && phone.trim().matches("\\+?\\d{7,15}");
    }
}
