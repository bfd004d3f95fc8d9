/*
 * Reads the WebModule's view and throws a NullPointerException carrying the message if it is null,
 * so injection never receives a null view.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.verification.web.WebContract;

import dagger.internal.Preconditions;

public final class WebModule_ProvidesContractFactory {

  public static WebContract.View proxyProvidesContract(WebModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
