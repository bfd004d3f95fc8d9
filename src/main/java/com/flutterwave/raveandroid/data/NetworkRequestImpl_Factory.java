/*
 * Supplies NetworkRequestImpl objects for Dagger from five providers: two Retrofit instances, the
 * API service, the event logger service and Gson. Each get builds a fresh instance and asks every
 * provider once, in constructor order. Whether those dependencies are shared between instances
 * therefore depends on the providers passed in. newNetworkRequestImpl takes ready values instead
 * of providers.
 */
package com.flutterwave.raveandroid.data;

import javax.inject.Provider;

import com.google.gson.Gson;

import retrofit2.Retrofit;

public final class NetworkRequestImpl_Factory implements Provider {
  /**
   * The main and event-logging Retrofit providers share a type, so only argument position keeps
   * them apart.
   */
  private final Provider<Retrofit> mainRetrofitProvider;

  private final Provider<Retrofit> eventLoggingRetrofitProvider;

  private final Provider<ApiService> serviceProvider;

  private final Provider<EventLoggerService> eventLoggerServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Providers arrive in the same order as NetworkRequestImpl's constructor parameters, and create
   * keeps that order.
   */
  public NetworkRequestImpl_Factory(Provider<Retrofit> mainRetrofitProvider,
      Provider<Retrofit> eventLoggingRetrofitProvider, Provider<ApiService> serviceProvider,
      Provider<EventLoggerService> eventLoggerServiceProvider,
      Provider<Gson> gsonProvider) {
    this.mainRetrofitProvider = mainRetrofitProvider;
    this.eventLoggingRetrofitProvider = eventLoggingRetrofitProvider;
    this.serviceProvider = serviceProvider;
    this.eventLoggerServiceProvider = eventLoggerServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkRequestImpl get() {
    return provideInstance(mainRetrofitProvider, eventLoggingRetrofitProvider, serviceProvider, eventLoggerServiceProvider, gsonProvider);
  }

  public static NetworkRequestImpl_Factory create(Provider<Retrofit> mainRetrofitProvider,
      Provider<Retrofit> eventLoggingRetrofitProvider, Provider<ApiService> serviceProvider,
      Provider<EventLoggerService> eventLoggerServiceProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkRequestImpl_Factory(mainRetrofitProvider, eventLoggingRetrofitProvider, serviceProvider, eventLoggerServiceProvider, gsonProvider);
  }

  public static NetworkRequestImpl newNetworkRequestImpl(Retrofit mainRetrofit,
      Retrofit eventLoggingRetrofit, ApiService service, EventLoggerService eventLoggerService,
      Gson gson) {
    return new NetworkRequestImpl(mainRetrofit, eventLoggingRetrofit, service, eventLoggerService, gson);
  }

  public static NetworkRequestImpl provideInstance(Provider<Retrofit> mainRetrofitProvider,
      Provider<Retrofit> eventLoggingRetrofitProvider, Provider<ApiService> serviceProvider,
      Provider<EventLoggerService> eventLoggerServiceProvider,
      Provider<Gson> gsonProvider) {
    // Providers are read left to right. Swapping the first two would still compile but would hand
    // each client to the wrong parameter.
    return new NetworkRequestImpl(mainRetrofitProvider.get(), eventLoggingRetrofitProvider.get(), serviceProvider.get(), eventLoggerServiceProvider.get(), gsonProvider.get());
  }
}
