/*
 * Carries no state and has only the implicit no-argument constructor, so any two instances behave
 * alike.
 */
package com.flutterwave.raveandroid;

public class PayloadEncryptor {
}
