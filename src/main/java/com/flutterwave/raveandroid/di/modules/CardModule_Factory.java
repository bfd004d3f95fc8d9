/*
 * Creates CardModule objects for Dagger by reading a CardContract view from the provider and
 * passing it to the module's constructor. Each get reads the provider again and returns a new
 * module; newCardModule takes the view directly.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

import javax.inject.Provider;

public final class CardModule_Factory implements Provider {
  private final Provider<CardContract.View> viewProvider;

  public CardModule_Factory(Provider<CardContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public CardModule get() {
    return provideInstance(viewProvider);
  }

  public static CardModule_Factory create(Provider<CardContract.View> viewProvider) {
    return new CardModule_Factory(viewProvider);
  }

  public static CardModule newCardModule(CardContract.View view) {
    return new CardModule(view);
  }

  public static CardModule provideInstance(Provider<CardContract.View> viewProvider) {
    return new CardModule(viewProvider.get());
  }
}
