package com.flutterwave.raveandroid.validators;

public class EmailValidator {

    /**
     * An email address is name@domain, the domain holding a dot, with no spaces.
     */
    public boolean isEmailValid(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");
    }
}
