/*
 * Sets the presenter field of an existing WebFragment by plain assignment.
 */
package com.flutterwave.raveandroid.verification.web;

public final class WebFragment_MembersInjector {

  public static void injectPresenter(WebFragment instance, WebPresenter presenter) {
    instance.presenter = presenter;
  }
}
