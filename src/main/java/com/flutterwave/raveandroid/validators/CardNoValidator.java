/*
 * Removes spaces only, so tabs or dashes fail. It then requires 12 to 19 digits and applies the
 * Luhn sum.
 */
package com.flutterwave.raveandroid.validators;

public class CardNoValidator {

    /**
     * A card number is 12 to 19 digits (spaces allowed between them) that pass the Luhn check.
     */
    public boolean isCardNoStrValid(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        String digits = cardNo.replace(" ", "");
        if (!digits.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Walking from the right, every second digit is doubled and 9 is taken off results
            // above 9. "4111 1111 1111 1111" gives 8 plain ones, seven doubled ones (14) and the
            // doubled 4 (8), which sums to 30 and passes.
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
