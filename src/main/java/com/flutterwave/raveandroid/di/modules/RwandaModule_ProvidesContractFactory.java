/*
 * Reads the RwandaModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyContract;

import dagger.internal.Preconditions;

public final class RwandaModule_ProvidesContractFactory {

  public static RwfMobileMoneyContract.View proxyProvidesContract(RwandaModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
