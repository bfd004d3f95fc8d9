/*
 * Reads the AccountModule's view and throws a NullPointerException carrying the message if it is
 * null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.account.AccountContract;

import dagger.internal.Preconditions;

public final class AccountModule_ProvidesContractFactory {

  public static AccountContract.View proxyProvidesContract(AccountModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
