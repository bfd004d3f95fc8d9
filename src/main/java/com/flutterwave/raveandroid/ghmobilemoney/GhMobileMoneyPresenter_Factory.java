/*
 * Makes a new presenter from a Context and a view on every call; nothing is cached and neither
 * argument is checked.
 */
package com.flutterwave.raveandroid.ghmobilemoney;

import android.content.Context;

public final class GhMobileMoneyPresenter_Factory {

  public static GhMobileMoneyPresenter newGhMobileMoneyPresenter(Context context,
      GhMobileMoneyContract.View mView) {
    return new GhMobileMoneyPresenter(context, mView);
  }
}
