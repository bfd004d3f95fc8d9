/*
 * Sets the seven collaborator fields of an already built ZmMobileMoneyPresenter, one static method
 * per field. Each method only assigns, so the calls can run in any order. A repeated call keeps
 * the last value, and a field whose method is never called stays null.
 */
package com.flutterwave.raveandroid.zmmobilemoney;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

public final class ZmMobileMoneyPresenter_MembersInjector {

  /**
   * Like the other six methods, this assigns without a null check, so passing null clears the
   * field.
   */
  public static void injectNetworkRequest(ZmMobileMoneyPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(ZmMobileMoneyPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPhoneValidator(ZmMobileMoneyPresenter instance,
      PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectNetworkValidator(ZmMobileMoneyPresenter instance,
      NetworkValidator networkValidator) {
    instance.networkValidator = networkValidator;
  }

  public static void injectDeviceIdGetter(ZmMobileMoneyPresenter instance,
      DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadEncryptor(ZmMobileMoneyPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }

  /**
   * There is no combined method, so all seven must be called to get a fully set presenter.
   */
  public static void injectEventLogger(ZmMobileMoneyPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
