/*
 * Assigns the EventLogger to an existing PinFragment; the field must stay package-private for this
 * to compile.
 */
package com.flutterwave.raveandroid.verification;

import com.flutterwave.raveandroid.data.EventLogger;

public final class PinFragment_MembersInjector {

  public static void injectLogger(PinFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
