/*
 * Reads the GhanaModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyContract;

import dagger.internal.Preconditions;

public final class GhanaModule_ProvidesContractFactory {

  public static GhMobileMoneyContract.View proxyProvidesContract(GhanaModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
