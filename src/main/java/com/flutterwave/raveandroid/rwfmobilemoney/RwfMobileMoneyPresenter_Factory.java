/*
 * Creates a RwfMobileMoneyPresenter from context and view; the six collaborator fields are left
 * null for the members injector.
 */
package com.flutterwave.raveandroid.rwfmobilemoney;

import android.content.Context;

public final class RwfMobileMoneyPresenter_Factory {

  public static RwfMobileMoneyPresenter newRwfMobileMoneyPresenter(Context context,
      RwfMobileMoneyContract.View mView) {
    return new RwfMobileMoneyPresenter(context, mView);
  }
}
