/*
 * Reads the MpesaModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.mpesa.MpesaContract;

import dagger.internal.Preconditions;

public final class MpesaModule_ProvidesContractFactory {

  public static MpesaContract.View proxyProvidesContract(MpesaModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
