/*
 * Supplies SharedPrefsRequestImpl objects for Dagger from a Context provider and a Gson provider.
 * Each get constructs a new instance with values read from both providers, Context first.
 * newSharedPrefsRequestImpl does the same from plain values, and create only wraps the providers
 * without reading them.
 */
package com.flutterwave.raveandroid.data;

import android.content.Context;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class SharedPrefsRequestImpl_Factory implements Provider {
  /**
   * Held unread, so each get asks for the Context again.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SharedPrefsRequestImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPrefsRequestImpl get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static SharedPrefsRequestImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SharedPrefsRequestImpl_Factory(contextProvider, gsonProvider);
  }

  public static SharedPrefsRequestImpl newSharedPrefsRequestImpl(Context context,
      Gson gson) {
    return new SharedPrefsRequestImpl(context, gson);
  }

  public static SharedPrefsRequestImpl provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SharedPrefsRequestImpl(contextProvider.get(), gsonProvider.get());
  }
}
