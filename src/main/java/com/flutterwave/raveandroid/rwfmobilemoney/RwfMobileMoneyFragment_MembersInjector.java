/*
 * Sets the presenter field of an existing RwfMobileMoneyFragment by plain assignment, replacing
 * any earlier value.
 */
package com.flutterwave.raveandroid.rwfmobilemoney;

public final class RwfMobileMoneyFragment_MembersInjector {

  public static void injectPresenter(RwfMobileMoneyFragment instance,
      RwfMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
