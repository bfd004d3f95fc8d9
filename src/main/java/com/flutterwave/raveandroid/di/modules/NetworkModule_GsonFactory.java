/*
 * Supplies Gson from a NetworkModule by calling its gson method on every get. That method
 * constructs a new Gson each time, so no two gets share an instance. The null check only guards
 * against the method returning null.
 */
package com.flutterwave.raveandroid.di.modules;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class NetworkModule_GsonFactory implements Provider {
  private final NetworkModule module;

  public NetworkModule_GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static NetworkModule_GsonFactory create(NetworkModule module) {
    return new NetworkModule_GsonFactory(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyGson(module);
  }

  public static Gson proxyGson(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
