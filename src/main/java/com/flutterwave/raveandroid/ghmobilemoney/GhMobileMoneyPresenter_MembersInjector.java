/*
 * Static setters that each write one service into a presenter's package-private field. The seven
 * calls do not depend on each other and can run in any order, but all must run before the
 * presenter uses those fields, because a field that is not set stays null. Each call overwrites
 * any earlier value and does not check for null, so passing null clears the field.
 */
package com.flutterwave.raveandroid.ghmobilemoney;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

public final class GhMobileMoneyPresenter_MembersInjector {

  public static void injectEventLogger(GhMobileMoneyPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectNetworkRequest(GhMobileMoneyPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(GhMobileMoneyPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPhoneValidator(GhMobileMoneyPresenter instance,
      PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  /**
   * This setter fills the one field the franc presenter lacks; leaving it out keeps
   * networkValidator null while the other six fields are set.
   */
  public static void injectNetworkValidator(GhMobileMoneyPresenter instance,
      NetworkValidator networkValidator) {
    instance.networkValidator = networkValidator;
  }

  public static void injectDeviceIdGetter(GhMobileMoneyPresenter instance,
      DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadEncryptor(GhMobileMoneyPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
