/*
 * Sets NetworkModule's package-private baseUrl field after construction. injectMembers reads the
 * provider on each call. The static injectBaseUrl assigns a given string directly and overwrites
 * whatever the constructor stored.
 */
package com.flutterwave.raveandroid.di.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkModule_MembersInjector implements MembersInjector<NetworkModule> {
  private final Provider<String> baseUrlProvider;

  public NetworkModule_MembersInjector(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  public static MembersInjector<NetworkModule> create(Provider<String> baseUrlProvider) {
    return new NetworkModule_MembersInjector(baseUrlProvider);
  }

  @Override
  public void injectMembers(NetworkModule instance) {
    injectBaseUrl(instance, baseUrlProvider.get());
  }

  public static void injectBaseUrl(NetworkModule instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }
}
