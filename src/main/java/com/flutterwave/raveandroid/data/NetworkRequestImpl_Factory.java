package com.flutterwave.raveandroid.data;

import ej.a_2;

import na.d_2;

import tl.s_2;

public final class NetworkRequestImpl_Factory implements a_2 {
  private final a_2<s_2> mainRetrofitProvider;

  private final a_2<s_2> eventLoggingRetrofitProvider;

  private final a_2<ApiService> serviceProvider;

  private final a_2<EventLoggerService> eventLoggerServiceProvider;

  private final a_2<d_2> gsonProvider;

  /**
   * mainRetrofitProvider and eventLoggingRetrofitProvider have the same type. Swapping them still
   * compiles but wires the wrong instance into each role.
   */
  public NetworkRequestImpl_Factory(a_2<s_2> mainRetrofitProvider,
      a_2<s_2> eventLoggingRetrofitProvider, a_2<ApiService> serviceProvider,
      a_2<EventLoggerService> eventLoggerServiceProvider,
      a_2<d_2> gsonProvider) {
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

  public static NetworkRequestImpl_Factory create(a_2<s_2> mainRetrofitProvider,
      a_2<s_2> eventLoggingRetrofitProvider, a_2<ApiService> serviceProvider,
      a_2<EventLoggerService> eventLoggerServiceProvider,
      a_2<d_2> gsonProvider) {
    return new NetworkRequestImpl_Factory(mainRetrofitProvider, eventLoggingRetrofitProvider, serviceProvider, eventLoggerServiceProvider, gsonProvider);
  }

  /**
   * Takes ready-made values and never touches a provider. The argument order must match the
   * NetworkRequestImpl constructor.
   */
  public static NetworkRequestImpl newNetworkRequestImpl(s_2 mainRetrofit,
      s_2 eventLoggingRetrofit, ApiService service, EventLoggerService eventLoggerService,
      d_2 gson) {
    return new NetworkRequestImpl(mainRetrofit, eventLoggingRetrofit, service, eventLoggerService, gson);
  }

  /**
   * Calls get() on all five providers per instance. Whether these values are shared or fresh
   * depends entirely on the providers.
   */
  public static NetworkRequestImpl provideInstance(a_2<s_2> mainRetrofitProvider,
      a_2<s_2> eventLoggingRetrofitProvider, a_2<ApiService> serviceProvider,
      a_2<EventLoggerService> eventLoggerServiceProvider,
      a_2<d_2> gsonProvider) {
    return new NetworkRequestImpl(mainRetrofitProvider.get(), eventLoggingRetrofitProvider.get(), serviceProvider.get(), eventLoggerServiceProvider.get(), gsonProvider.get());
  }
}
