/*
 * Reads the UkModule's view and throws a NullPointerException carrying the message if it is null,
 * so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.uk.UkContract;

import dagger.internal.Preconditions;

public final class UkModule_ProvidesContractFactory {

  public static UkContract.View proxyProvidesContract(UkModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
