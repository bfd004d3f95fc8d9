/*
 * Builds EventLogger objects for Dagger. Each get creates a new logger with the no-argument
 * constructor, then sets its network request field from the provider through the members injector.
 * newEventLogger skips that step, so its result has no network request until something injects
 * one.
 */
package com.flutterwave.raveandroid.data;

import javax.inject.Provider;

public final class EventLogger_Factory implements Provider {
  private final Provider<NetworkRequestImpl> networkRequestProvider;

  public EventLogger_Factory(Provider<NetworkRequestImpl> networkRequestProvider) {
    this.networkRequestProvider = networkRequestProvider;
  }

  @Override
  public EventLogger get() {
    return provideInstance(networkRequestProvider);
  }

  public static EventLogger_Factory create(Provider<NetworkRequestImpl> networkRequestProvider) {
    return new EventLogger_Factory(networkRequestProvider);
  }

  public static EventLogger newEventLogger() {
    return new EventLogger();
  }

  public static EventLogger provideInstance(Provider<NetworkRequestImpl> networkRequestProvider) {
    EventLogger instance = new EventLogger();
    EventLogger_MembersInjector.injectNetworkRequest(instance, networkRequestProvider.get());
    return instance;
  }
}
