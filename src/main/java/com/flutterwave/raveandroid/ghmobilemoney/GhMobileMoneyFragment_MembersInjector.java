/*
 * Sets the fragment's presenter field directly, overwriting any earlier value, and does not check
 * for null.
 */
package com.flutterwave.raveandroid.ghmobilemoney;

public final class GhMobileMoneyFragment_MembersInjector {

  public static void injectPresenter(GhMobileMoneyFragment instance,
      GhMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
