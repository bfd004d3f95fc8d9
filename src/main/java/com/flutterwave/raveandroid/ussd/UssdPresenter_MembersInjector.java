/*
 * Fills the six collaborator fields of an UssdPresenter already built by the factory, with one
 * static setter per field. Each setter is a bare assignment, so a repeated call replaces the
 * earlier value and null clears it. The order of calls is free, but all must run before the
 * presenter reads those fields.
 */
package com.flutterwave.raveandroid.ussd;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public final class UssdPresenter_MembersInjector {

  public static void injectEventLogger(UssdPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectAmountValidator(UssdPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  /**
   * Sets the PayloadToJson, the one collaborator that the other presenters here lack.
   */
  public static void injectPayloadToJson(UssdPresenter instance, PayloadToJson payloadToJson) {
    instance.payloadToJson = payloadToJson;
  }

  public static void injectPayloadEncryptor(UssdPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }

  public static void injectDeviceIdGetter(UssdPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectNetworkRequest(UssdPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
