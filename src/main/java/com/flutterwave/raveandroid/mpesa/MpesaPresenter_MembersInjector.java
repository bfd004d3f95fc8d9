/*
 * Fills the collaborator fields of an MpesaPresenter already built by the factory, with one static
 * setter per field. Each setter only assigns, so calling one twice replaces the earlier value and
 * passing null clears the field. The setters may run in any order, but all must run before the
 * presenter uses those fields.
 */
package com.flutterwave.raveandroid.mpesa;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

public final class MpesaPresenter_MembersInjector {

  public static void injectEventLogger(MpesaPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * Takes the implementation class, not an interface, to match the presenter's field type.
   */
  public static void injectNetworkRequest(MpesaPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(MpesaPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPhoneValidator(MpesaPresenter instance, PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectDeviceIdGetter(MpesaPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadEncryptor(MpesaPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
