/*
 * Reads the UssdModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ussd.UssdContract;

import dagger.internal.Preconditions;

public final class UssdModule_ProvidesContractFactory {

  public static UssdContract.View proxyProvidesContract(UssdModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
