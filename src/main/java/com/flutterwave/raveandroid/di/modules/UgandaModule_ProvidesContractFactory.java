/*
 * Reads the UgandaModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyContract;

import dagger.internal.Preconditions;

public final class UgandaModule_ProvidesContractFactory {

  public static UgMobileMoneyContract.View proxyProvidesContract(UgandaModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
