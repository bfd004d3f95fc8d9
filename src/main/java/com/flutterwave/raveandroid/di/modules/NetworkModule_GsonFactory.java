package com.flutterwave.raveandroid.di.modules;

import ej.a_2;

import na.d_2;

import yg.b_2;

/**
 * Bound to one module, whose gson() decides what is returned.
 */
public final class NetworkModule_GsonFactory implements a_2 {
  private final NetworkModule module;

  public NetworkModule_GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public d_2 get() {
    return provideInstance(module);
  }

  public static NetworkModule_GsonFactory create(NetworkModule module) {
    return new NetworkModule_GsonFactory(module);
  }

  public static d_2 provideInstance(NetworkModule module) {
    return proxyGson(module);
  }

  /**
   * Each call reaches gson(), so every get() yields a separate instance.
   */
  public static d_2 proxyGson(NetworkModule instance) {
    return b_2.c(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
