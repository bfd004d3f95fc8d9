/*
 * Reads the AchModule's view and throws a NullPointerException carrying the message if it is null,
 * so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ach.AchContract;

import dagger.internal.Preconditions;

public final class AchModule_ProvidesContractFactory {

  public static AchContract.View proxyProvidesContract(AchModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
