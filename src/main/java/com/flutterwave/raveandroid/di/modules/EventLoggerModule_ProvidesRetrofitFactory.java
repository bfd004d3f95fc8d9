package com.flutterwave.raveandroid.di.modules;

import ej.a_2;

import tl.s_2;

import yg.b_2;

/**
 * Bound to a single module, so all get() calls share its state.
 */
public final class EventLoggerModule_ProvidesRetrofitFactory implements a_2 {
  private final EventLoggerModule module;

  public EventLoggerModule_ProvidesRetrofitFactory(EventLoggerModule module) {
    this.module = module;
  }

  @Override
  public s_2 get() {
    return provideInstance(module);
  }

  public static EventLoggerModule_ProvidesRetrofitFactory create(EventLoggerModule module) {
    return new EventLoggerModule_ProvidesRetrofitFactory(module);
  }

  public static s_2 provideInstance(EventLoggerModule module) {
    return proxyProvidesRetrofit(module);
  }

  /**
   * Calls providesRetrofit again on each get(), with no caching here.
   */
  public static s_2 proxyProvidesRetrofit(EventLoggerModule instance) {
    return b_2.c(instance.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
