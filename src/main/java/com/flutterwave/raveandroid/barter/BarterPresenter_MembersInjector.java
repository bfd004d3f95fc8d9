/*
 * Sets the four injected fields of a BarterPresenter, one static method each. They may run in any
 * order; skipping one leaves its field null, and calling one again replaces the earlier value.
 */
package com.flutterwave.raveandroid.barter;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public final class BarterPresenter_MembersInjector {

  /**
   * Needs the concrete NetworkRequestImpl, which is the field's declared type.
   */
  public static void injectNetworkRequest(BarterPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(BarterPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectDeviceIdGetter(BarterPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadEncryptor(BarterPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
