/*
 * Exposes, for Dagger, the CardContract view that a CardModule provides. The factory holds one
 * module, and each get asks that module again, so any caching has to come from the module itself.
 * create only wraps the module.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CardModule_ProvidesContractFactory implements Provider {
  /**
   * Fixed at construction; every get calls providesContract on this same module.
   */
  private final CardModule module;

  public CardModule_ProvidesContractFactory(CardModule module) {
    this.module = module;
  }

  @Override
  public CardContract.View get() {
    return provideInstance(module);
  }

  public static CardModule_ProvidesContractFactory create(CardModule module) {
    return new CardModule_ProvidesContractFactory(module);
  }

  public static CardContract.View provideInstance(CardModule module) {
    return proxyProvidesContract(module);
  }

  /**
   * The module's result goes through Preconditions.checkNotNull with the null message before being returned.
   */
  public static CardContract.View proxyProvidesContract(CardModule instance) {
    return Preconditions.checkNotNull(instance.providesContract(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
