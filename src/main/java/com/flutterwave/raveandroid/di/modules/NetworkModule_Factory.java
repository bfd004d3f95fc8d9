/*
 * Creates NetworkModule objects for Dagger from one String provider. provideInstance reads the
 * provider twice: once for the constructor, then again to inject baseUrl, so the second value is
 * the one kept. A provider that returns a different string per call leaves the module with the
 * later one.
 */
package com.flutterwave.raveandroid.di.modules;

import javax.inject.Provider;

public final class NetworkModule_Factory implements Provider {
  private final Provider<String> baseUrlAndUrlProvider;

  public NetworkModule_Factory(Provider<String> baseUrlAndUrlProvider) {
    this.baseUrlAndUrlProvider = baseUrlAndUrlProvider;
  }

  @Override
  public NetworkModule get() {
    return provideInstance(baseUrlAndUrlProvider);
  }

  public static NetworkModule_Factory create(Provider<String> baseUrlAndUrlProvider) {
    return new NetworkModule_Factory(baseUrlAndUrlProvider);
  }

  public static NetworkModule newNetworkModule(String baseUrl) {
    return new NetworkModule(baseUrl);
  }

  public static NetworkModule provideInstance(Provider<String> baseUrlAndUrlProvider) {
    NetworkModule instance = new NetworkModule(baseUrlAndUrlProvider.get());
    NetworkModule_MembersInjector.injectBaseUrl(instance, baseUrlAndUrlProvider.get());
    return instance;
  }
}
