/*
 * Reads the FrancModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyContract;

import dagger.internal.Preconditions;

public final class FrancModule_ProvidesContractFactory {

  public static FrancMobileMoneyContract.View proxyProvidesContract(FrancModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
