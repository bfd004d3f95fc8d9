/*
 * Wraps the two-argument constructor, so a presenter it returns still needs its seven
 * collaborators injected.
 */
package com.flutterwave.raveandroid.zmmobilemoney;

import android.content.Context;

public final class ZmMobileMoneyPresenter_Factory {

  public static ZmMobileMoneyPresenter newZmMobileMoneyPresenter(Context context,
      ZmMobileMoneyContract.View mView) {
    return new ZmMobileMoneyPresenter(context, mView);
  }
}
