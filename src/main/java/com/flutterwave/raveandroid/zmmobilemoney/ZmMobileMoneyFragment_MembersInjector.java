/*
 * Stores a presenter in an existing fragment's presenter field, replacing any earlier one.
 */
package com.flutterwave.raveandroid.zmmobilemoney;

public final class ZmMobileMoneyFragment_MembersInjector {

  public static void injectPresenter(ZmMobileMoneyFragment instance,
      ZmMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
