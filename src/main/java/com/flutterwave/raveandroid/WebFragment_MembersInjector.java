/*
 * Fills in a WebFragment's logger field, which stays null until this runs, and overwrites any
 * earlier value.
 */
package com.flutterwave.raveandroid;

import com.flutterwave.raveandroid.data.EventLogger;

public final class WebFragment_MembersInjector {

  public static void injectLogger(WebFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
