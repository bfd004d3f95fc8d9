/*
 * Offers a static way to make a BarterPresenter and forwards the Context and View directly.
 */
package com.flutterwave.raveandroid.barter;

import android.content.Context;

public final class BarterPresenter_Factory {

  public static BarterPresenter newBarterPresenter(Context context, BarterContract.View mView) {
    return new BarterPresenter(context, mView);
  }
}
