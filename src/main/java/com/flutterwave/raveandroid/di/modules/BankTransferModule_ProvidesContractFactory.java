/*
 * Reads the BankTransferModule's view and throws a NullPointerException carrying the message if it
 * is null, so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.banktransfer.BankTransferContract;

import dagger.internal.Preconditions;

public final class BankTransferModule_ProvidesContractFactory {

  public static BankTransferContract.View proxyProvidesContract(BankTransferModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
