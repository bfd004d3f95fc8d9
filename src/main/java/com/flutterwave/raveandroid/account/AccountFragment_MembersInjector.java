/*
 * Assigns the presenter once the fragment exists and replaces any presenter set before.
 */
package com.flutterwave.raveandroid.account;

public final class AccountFragment_MembersInjector {

  public static void injectPresenter(AccountFragment instance, AccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
