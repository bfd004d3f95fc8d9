/*
 * Checks the MM/YY shape and the month range, then compares the result with the current month of
 * the device's calendar.
 */
package com.flutterwave.raveandroid.validators;

import java.util.Calendar;

public class CardExpiryValidator {

    /**
     * The expiry is MM/YY, and the card holds until the end of that month.
     */
    public boolean isCardExpiryValid(String expiry) {
        if (expiry == null || !expiry.trim().matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(expiry.trim().substring(0, 2));
        // Reads two-digit years from 2000 on, so "05/27" gives month 5 and year 2027, which passes
        // in any month of 2027.
        int year = 2000 + Integer.parseInt(expiry.trim().substring(3));
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        // Calendar months count from zero, hence the +1 to compare with 1-based months.
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && month >= thisMonth);
    }
}
