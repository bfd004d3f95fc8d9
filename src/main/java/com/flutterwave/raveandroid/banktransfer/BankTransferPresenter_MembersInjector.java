/*
 * Provides one static setter per injected field of a BankTransferPresenter. Order does not matter,
 * each call overwrites the previous value, and any field that is never set stays null.
 */
package com.flutterwave.raveandroid.banktransfer;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public final class BankTransferPresenter_MembersInjector {

  /**
   * Nothing is checked, so a null logger is stored as it is.
   */
  public static void injectEventLogger(BankTransferPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectAmountValidator(BankTransferPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  /**
   * Takes the concrete NetworkRequestImpl, because the field is declared with that class.
   */
  public static void injectNetworkRequest(BankTransferPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectDeviceIdGetter(BankTransferPresenter instance,
      DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  /**
   * Expects PayloadToJson to match the field, so the PayloadToJsonConverter used by the other
   * presenters does not fit here.
   */
  public static void injectPayloadToJson(BankTransferPresenter instance,
      PayloadToJson payloadToJson) {
    instance.payloadToJson = payloadToJson;
  }

  public static void injectPayloadEncryptor(BankTransferPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
