/*
 * Assigns the EventLogger to an existing AVSVBVFragment; the field must stay package-private for
 * this to compile.
 */
package com.flutterwave.raveandroid.verification;

import com.flutterwave.raveandroid.data.EventLogger;

public final class AVSVBVFragment_MembersInjector {

  public static void injectLogger(AVSVBVFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
