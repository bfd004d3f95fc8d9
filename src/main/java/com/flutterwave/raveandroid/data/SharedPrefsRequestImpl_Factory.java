package com.flutterwave.raveandroid.data;

import android.content.Context;

import ej.a_2;

import na.d_2;

public final class SharedPrefsRequestImpl_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<d_2> gsonProvider;

  public SharedPrefsRequestImpl_Factory(a_2<Context> contextProvider,
      a_2<d_2> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPrefsRequestImpl get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static SharedPrefsRequestImpl_Factory create(a_2<Context> contextProvider,
      a_2<d_2> gsonProvider) {
    return new SharedPrefsRequestImpl_Factory(contextProvider, gsonProvider);
  }

  /**
   * Bypasses the providers. The caller supplies both values directly.
   */
  public static SharedPrefsRequestImpl newSharedPrefsRequestImpl(Context context,
      d_2 gson) {
    return new SharedPrefsRequestImpl(context, gson);
  }

  /**
   * Reads context and gson from their providers each time, so every call builds a separate
   * SharedPrefsRequestImpl.
   */
  public static SharedPrefsRequestImpl provideInstance(a_2<Context> contextProvider,
      a_2<d_2> gsonProvider) {
    return new SharedPrefsRequestImpl(contextProvider.get(), gsonProvider.get());
  }
}
