package com.flutterwave.raveandroid.di.modules;

import ej.a_2;

import tl.s_2;

import yg.b_2;

public final class NetworkModule_ProvidesRetrofitFactory implements a_2 {
  private final NetworkModule module;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public s_2 get() {
    return provideInstance(module);
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesRetrofitFactory(module);
  }

  public static s_2 provideInstance(NetworkModule module) {
    return proxyProvidesRetrofit(module);
  }

  /**
   * Every get() builds a new client and overwrites the module's stored retrofit.
   */
  public static s_2 proxyProvidesRetrofit(NetworkModule instance) {
    return b_2.c(instance.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
