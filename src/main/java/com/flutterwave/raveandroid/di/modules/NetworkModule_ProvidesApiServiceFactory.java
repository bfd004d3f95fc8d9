/*
 * Supplies ApiService from a NetworkModule by calling providesApiService on every get. That method
 * reads the module's stored Retrofit. The module's providesRetrofit must already have run, or the
 * call throws NullPointerException before the null check is reached.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.ApiService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesApiServiceFactory implements Provider {
  private final NetworkModule module;

  public NetworkModule_ProvidesApiServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideInstance(module);
  }

  public static NetworkModule_ProvidesApiServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesApiServiceFactory(module);
  }

  public static ApiService provideInstance(NetworkModule module) {
    return proxyProvidesApiService(module);
  }

  public static ApiService proxyProvidesApiService(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.providesApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
