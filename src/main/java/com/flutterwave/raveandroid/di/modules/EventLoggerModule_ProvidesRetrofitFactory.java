/*
 * Hands out the Retrofit client that one EventLoggerModule builds, calling its providesRetrofit on
 * every get without caching. A null result from the module becomes a NullPointerException carrying
 * the message shown, instead of reaching the injection site.
 */
package com.flutterwave.raveandroid.di.modules;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class EventLoggerModule_ProvidesRetrofitFactory implements Provider {
  private final EventLoggerModule module;

  public EventLoggerModule_ProvidesRetrofitFactory(EventLoggerModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static EventLoggerModule_ProvidesRetrofitFactory create(EventLoggerModule module) {
    return new EventLoggerModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit provideInstance(EventLoggerModule module) {
    return proxyProvidesRetrofit(module);
  }

  public static Retrofit proxyProvidesRetrofit(EventLoggerModule instance) {
    return Preconditions.checkNotNull(instance.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
