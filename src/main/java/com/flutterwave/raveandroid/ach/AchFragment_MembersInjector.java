/*
 * Assigns an AchFragment's presenter and replaces any value it held before.
 */
package com.flutterwave.raveandroid.ach;

public final class AchFragment_MembersInjector {

  public static void injectPresenter(AchFragment instance, AchPresenter presenter) {
    instance.presenter = presenter;
  }
}
