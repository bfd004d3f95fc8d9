/*
 * Sets the activity's event logger from outside, because Android creates activities itself and
 * passes no constructor arguments.
 */
package com.flutterwave.raveandroid;

import com.flutterwave.raveandroid.data.EventLogger;

public final class RavePayActivity_MembersInjector {

  public static void injectEventLogger(RavePayActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
