/*
 * Creates an UssdPresenter from context and view; the six collaborator fields stay null.
 */
package com.flutterwave.raveandroid.ussd;

import android.content.Context;

public final class UssdPresenter_Factory {

  public static UssdPresenter newUssdPresenter(Context context, UssdContract.View mView) {
    return new UssdPresenter(context, mView);
  }
}
