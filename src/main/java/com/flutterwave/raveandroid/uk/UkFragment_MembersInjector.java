/*
 * Sets the presenter field of an existing UkFragment by plain assignment.
 */
package com.flutterwave.raveandroid.uk;

public final class UkFragment_MembersInjector {

  public static void injectPresenter(UkFragment instance, UkPresenter presenter) {
    instance.presenter = presenter;
  }
}
