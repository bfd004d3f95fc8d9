/*
 * Holds no state and has only the implicit no-argument constructor.
 */
package com.flutterwave.raveandroid;

public class PhoneNumberObfuscator {
}
