/*
 * Supplies PayloadEncryptor objects through the javax.inject Provider interface.
 */
package com.flutterwave.raveandroid;

import javax.inject.Provider;

public final class PayloadEncryptor_Factory implements Provider<PayloadEncryptor> {
  /**
   * One shared factory suffices because it holds no state; create() always returns this object.
   */
  private static final PayloadEncryptor_Factory INSTANCE = new PayloadEncryptor_Factory();

  @Override
  public PayloadEncryptor get() {
    // Every get() builds a new PayloadEncryptor, so callers never share one through this method.
    return new PayloadEncryptor();
  }

  public static PayloadEncryptor_Factory create() {
    return INSTANCE;
  }
}
