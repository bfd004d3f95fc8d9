/*
 * Creates an UgMobileMoneyPresenter from context and view; the six collaborator fields are left
 * null for the members injector.
 */
package com.flutterwave.raveandroid.ugmobilemoney;

import android.content.Context;

public final class UgMobileMoneyPresenter_Factory {

  public static UgMobileMoneyPresenter newUgMobileMoneyPresenter(Context context,
      UgMobileMoneyContract.View mView) {
    return new UgMobileMoneyPresenter(context, mView);
  }
}
