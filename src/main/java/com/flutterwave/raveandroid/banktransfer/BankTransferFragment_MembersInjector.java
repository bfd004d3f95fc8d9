/*
 * Puts a BankTransferPresenter into the fragment's field and overwrites any earlier presenter.
 */
package com.flutterwave.raveandroid.banktransfer;

public final class BankTransferFragment_MembersInjector {

  public static void injectPresenter(BankTransferFragment instance,
      BankTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
