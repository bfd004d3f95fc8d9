/*
 * Makes a new presenter from a Context and a view on every call; nothing is cached and neither
 * argument is checked.
 */
package com.flutterwave.raveandroid.francMobileMoney;

import android.content.Context;

public final class FrancMobileMoneyPresenter_Factory {

  public static FrancMobileMoneyPresenter newFrancMobileMoneyPresenter(Context context,
      FrancMobileMoneyContract.View mView) {
    return new FrancMobileMoneyPresenter(context, mView);
  }
}
