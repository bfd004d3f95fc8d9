/*
 * Fills EventLogger's package-private network request field. injectMembers reads the provider each
 * time it runs. The static injectNetworkRequest assigns a given value directly, and it is what the
 * factory calls after constructing a logger.
 */
package com.flutterwave.raveandroid.data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventLogger_MembersInjector implements MembersInjector<EventLogger> {
  private final Provider<NetworkRequestImpl> networkRequestProvider;

  public EventLogger_MembersInjector(Provider<NetworkRequestImpl> networkRequestProvider) {
    this.networkRequestProvider = networkRequestProvider;
  }

  public static MembersInjector<EventLogger> create(Provider<NetworkRequestImpl> networkRequestProvider) {
    return new EventLogger_MembersInjector(networkRequestProvider);
  }

  @Override
  public void injectMembers(EventLogger instance) {
    injectNetworkRequest(instance, networkRequestProvider.get());
  }

  public static void injectNetworkRequest(EventLogger instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
