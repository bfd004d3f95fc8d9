/*
 * Builds PayloadToJson objects on demand and fetches their Gson from the wrapped provider each
 * time.
 */
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PayloadToJson_Factory implements Provider<PayloadToJson> {
  private final Provider<Gson> gsonProvider;

  public PayloadToJson_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PayloadToJson get() {
    // A new PayloadToJson on every call; its Gson is whatever gsonProvider returns at that moment.
    return new PayloadToJson(gsonProvider.get());
  }

  public static PayloadToJson_Factory create(Provider<Gson> gsonProvider) {
    return new PayloadToJson_Factory(gsonProvider);
  }
}
