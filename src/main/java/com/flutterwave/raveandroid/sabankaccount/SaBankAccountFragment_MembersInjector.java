/*
 * Sets the presenter field of an existing SaBankAccountFragment by plain assignment.
 */
package com.flutterwave.raveandroid.sabankaccount;

public final class SaBankAccountFragment_MembersInjector {

  public static void injectPresenter(SaBankAccountFragment instance,
      SaBankAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
