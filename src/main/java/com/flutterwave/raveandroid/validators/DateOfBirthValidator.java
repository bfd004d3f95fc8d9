/*
 * Checks the dd/MM/yyyy shape, then parses strictly and rejects dates after the current moment.
 */
package com.flutterwave.raveandroid.validators;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateOfBirthValidator {

    /**
     * A date of birth is a real day, written dd/MM/yyyy, that is not in the future.
     */
    public boolean isDateValid(String date) {
        if (date == null || !date.trim().matches("\\d{2}/\\d{2}/\\d{4}")) {
            return false;
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Non-lenient parsing rejects impossible days such as 31/02/2000 or 29/02/2001 instead of
        // rolling them over.
        format.setLenient(false);
        try {
            Date parsed = format.parse(date.trim());
            // The parsed date falls at midnight, so today's date passes.
            return !parsed.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
