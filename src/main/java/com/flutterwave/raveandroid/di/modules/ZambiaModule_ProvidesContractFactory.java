/*
 * Reads the ZambiaModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyContract;

import dagger.internal.Preconditions;

public final class ZambiaModule_ProvidesContractFactory {

  public static ZmMobileMoneyContract.View proxyProvidesContract(ZambiaModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
