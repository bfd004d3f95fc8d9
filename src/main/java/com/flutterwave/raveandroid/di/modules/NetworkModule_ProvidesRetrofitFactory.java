/*
 * Supplies Retrofit from a NetworkModule by calling providesRetrofit on every get. Each call
 * builds a new OkHttp client and Retrofit and replaces the module's stored Retrofit. An ApiService
 * obtained afterwards is built from whichever client was made last.
 */
package com.flutterwave.raveandroid.di.modules;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesRetrofitFactory implements Provider {
  private final NetworkModule module;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit provideInstance(NetworkModule module) {
    return proxyProvidesRetrofit(module);
  }

  public static Retrofit proxyProvidesRetrofit(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
