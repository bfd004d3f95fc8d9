package com.flutterwave.raveandroid.di.modules;

import xg.a_2;

public final class NetworkModule_MembersInjector implements a_2<NetworkModule> {
  private final ej.a_2<String> baseUrlProvider;

  public NetworkModule_MembersInjector(ej.a_2<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  public static a_2<NetworkModule> create(ej.a_2<String> baseUrlProvider) {
    return new NetworkModule_MembersInjector(baseUrlProvider);
  }

  @Override
  public void injectMembers(NetworkModule instance) {
    injectBaseUrl(instance, baseUrlProvider.get());
  }

  /**
   * Overwrites any earlier baseUrl. It only takes effect if providesRetrofit runs afterwards,
   * since the URL is read at build time.
   */
  public static void injectBaseUrl(NetworkModule instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }
}
