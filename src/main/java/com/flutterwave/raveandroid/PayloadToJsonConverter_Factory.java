/*
 * Builds PayloadToJsonConverter objects on demand and takes their Gson from another Provider on
 * each call.
 */
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PayloadToJsonConverter_Factory implements Provider<PayloadToJsonConverter> {
  /**
   * This provider is asked on every get(), so whether converters share one Gson depends on what it
   * returns.
   */
  private final Provider<Gson> gsonProvider;

  public PayloadToJsonConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PayloadToJsonConverter get() {
    return new PayloadToJsonConverter(gsonProvider.get());
  }

  /**
   * Each call makes a new factory bound to the given provider, unlike the single shared
   * PayloadEncryptor_Factory.
   */
  public static PayloadToJsonConverter_Factory create(Provider<Gson> gsonProvider) {
    return new PayloadToJsonConverter_Factory(gsonProvider);
  }
}
