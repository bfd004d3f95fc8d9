/*
 * Offers a static way to build an AchPresenter and forwards the Context and View unchanged.
 */
package com.flutterwave.raveandroid.ach;

import android.content.Context;

public final class AchPresenter_Factory {

  public static AchPresenter newAchPresenter(Context context, AchContract.View mView) {
    return new AchPresenter(context, mView);
  }
}
