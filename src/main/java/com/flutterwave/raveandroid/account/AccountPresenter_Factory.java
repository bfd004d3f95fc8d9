/*
 * Offers one static entry point for making an AccountPresenter and passes the Context and View
 * straight to its constructor.
 */
package com.flutterwave.raveandroid.account;

import android.content.Context;

public final class AccountPresenter_Factory {

  public static AccountPresenter newAccountPresenter(Context context, AccountContract.View mView) {
    return new AccountPresenter(context, mView);
  }
}
