/*
 * Assigns a CardFragment's presenter and overwrites any earlier value.
 */
package com.flutterwave.raveandroid.card;

public final class CardFragment_MembersInjector {

  public static void injectPresenter(CardFragment instance, CardPresenter presenter) {
    instance.presenter = presenter;
  }
}
