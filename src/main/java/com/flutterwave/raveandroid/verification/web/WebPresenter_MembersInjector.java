/*
 * Assigns the network request on a WebPresenter already built by WebPresenter_Factory; a second
 * call overwrites the first.
 */
package com.flutterwave.raveandroid.verification.web;

import com.flutterwave.raveandroid.data.NetworkRequestImpl;

public final class WebPresenter_MembersInjector {

  public static void injectNetworkRequest(WebPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
