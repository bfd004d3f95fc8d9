/*
 * Reads the SaBankModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.sabankaccount.SaBankAccountContract;

import dagger.internal.Preconditions;

public final class SaBankModule_ProvidesContractFactory {

  public static SaBankAccountContract.View proxyProvidesContract(SaBankModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
