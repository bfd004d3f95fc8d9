package com.flutterwave.raveandroid.data;

import ej.a_2;

public final class EventLogger_Factory implements a_2 {
  private final a_2<NetworkRequestImpl> networkRequestProvider;

  public EventLogger_Factory(a_2<NetworkRequestImpl> networkRequestProvider) {
    this.networkRequestProvider = networkRequestProvider;
  }

  /**
   * Calls the provider and builds a new logger on every call.
   */
  @Override
  public EventLogger get() {
    return provideInstance(networkRequestProvider);
  }

  public static EventLogger_Factory create(a_2<NetworkRequestImpl> networkRequestProvider) {
    return new EventLogger_Factory(networkRequestProvider);
  }

  /**
   * Returns a logger with networkRequest still null. The caller must inject it before logging.
   */
  public static EventLogger newEventLogger() {
    return new EventLogger();
  }

  /**
   * Builds the logger and injects networkRequest before returning it, so the result is ready for
   * logEvent.
   */
  public static EventLogger provideInstance(a_2<NetworkRequestImpl> networkRequestProvider) {
    EventLogger instance = new EventLogger();
    EventLogger_MembersInjector.injectNetworkRequest(instance, networkRequestProvider.get());
    return instance;
  }
}
