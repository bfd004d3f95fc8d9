/*
 * Builds a BankTransferPresenter from a Context and View with one static method that passes both
 * straight to the constructor.
 */
package com.flutterwave.raveandroid.banktransfer;

import android.content.Context;

public final class BankTransferPresenter_Factory {

  public static BankTransferPresenter newBankTransferPresenter(Context context,
      BankTransferContract.View mView) {
    return new BankTransferPresenter(context, mView);
  }
}
