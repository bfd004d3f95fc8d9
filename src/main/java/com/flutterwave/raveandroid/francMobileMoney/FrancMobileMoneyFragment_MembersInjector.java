/*
 * Sets the fragment's presenter field directly, overwriting any earlier value, and does not check
 * for null.
 */
package com.flutterwave.raveandroid.francMobileMoney;

public final class FrancMobileMoneyFragment_MembersInjector {

  public static void injectPresenter(FrancMobileMoneyFragment instance,
      FrancMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
