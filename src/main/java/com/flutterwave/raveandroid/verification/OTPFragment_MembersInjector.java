/*
 * Assigns the EventLogger to an existing OTPFragment; the field must stay package-private for this
 * to compile.
 */
package com.flutterwave.raveandroid.verification;

import com.flutterwave.raveandroid.data.EventLogger;

public final class OTPFragment_MembersInjector {

  public static void injectLogger(OTPFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
