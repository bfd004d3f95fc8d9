package com.flutterwave.raveandroid.data;

import xg.a_2;

public final class EventLogger_MembersInjector implements a_2<EventLogger> {
  private final ej.a_2<NetworkRequestImpl> networkRequestProvider;

  public EventLogger_MembersInjector(ej.a_2<NetworkRequestImpl> networkRequestProvider) {
    this.networkRequestProvider = networkRequestProvider;
  }

  public static a_2<EventLogger> create(ej.a_2<NetworkRequestImpl> networkRequestProvider) {
    return new EventLogger_MembersInjector(networkRequestProvider);
  }

  @Override
  public void injectMembers(EventLogger instance) {
    // Pulls a value from the provider on each injection.
    injectNetworkRequest(instance, networkRequestProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the data package. Any
   * earlier value is overwritten.
   */
  public static void injectNetworkRequest(EventLogger instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
