/*
 * Reads the BarterModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.barter.BarterContract;

import dagger.internal.Preconditions;

public final class BarterModule_ProvidesContractFactory {

  public static BarterContract.View proxyProvidesContract(BarterModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
