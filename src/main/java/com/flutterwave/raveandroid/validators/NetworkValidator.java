/*
 * Accepts any network text that is not null, empty or only whitespace.
 */
package com.flutterwave.raveandroid.validators;

public class NetworkValidator {

    /**
     * A mobile money network must be chosen.
     */
    public boolean isNetworkValid(String network) {
        return network != null && !network.trim().isEmpty();
    }
}
