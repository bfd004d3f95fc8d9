/*
 * Builds an MpesaPresenter from context and view only, leaving its other six fields null.
 */
package com.flutterwave.raveandroid.mpesa;

import android.content.Context;

public final class MpesaPresenter_Factory {

  public static MpesaPresenter newMpesaPresenter(Context context, MpesaContract.View mView) {
    return new MpesaPresenter(context, mView);
  }
}
