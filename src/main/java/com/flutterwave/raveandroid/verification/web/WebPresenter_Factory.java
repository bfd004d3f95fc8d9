/*
 * Wraps the constructor, so the presenter it returns still has a null network request.
 */
package com.flutterwave.raveandroid.verification.web;

public final class WebPresenter_Factory {

  public static WebPresenter newWebPresenter(WebContract.View mView) {
    return new WebPresenter(mView);
  }
}
