/*
 * Builds a SaBankAccountPresenter from context and view only; its seven collaborator fields start
 * null.
 */
package com.flutterwave.raveandroid.sabankaccount;

import android.content.Context;

public final class SaBankAccountPresenter_Factory {

  public static SaBankAccountPresenter newSaBankAccountPresenter(Context context,
      SaBankAccountContract.View mView) {
    return new SaBankAccountPresenter(context, mView);
  }
}
