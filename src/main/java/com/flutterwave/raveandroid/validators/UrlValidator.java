/*
 * Parses the trimmed text as a URI and accepts only the http or https scheme, in any letter case,
 * when a host is present.
 */
package com.flutterwave.raveandroid.validators;

import java.net.URI;
import java.net.URISyntaxException;

public class UrlValidator {

    /**
     * A URL is an http or https address with a host.
     */
    public boolean isUrlValid(String url) {
        if (url == null) {
            return false;
        }
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && uri.getHost() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
