/*
 * Builds an UkPresenter from context and view only, leaving its five collaborator fields null.
 */
package com.flutterwave.raveandroid.uk;

import android.content.Context;

public final class UkPresenter_Factory {

  public static UkPresenter newUkPresenter(Context context, UkContract.View mView) {
    return new UkPresenter(context, mView);
  }
}
