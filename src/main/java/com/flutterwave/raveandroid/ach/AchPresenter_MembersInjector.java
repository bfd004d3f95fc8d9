/*
 * Writes each of the eight injected fields of an AchPresenter through its own static method. Calls
 * may come in any order; a field whose method is never called stays null, and a repeated call
 * keeps the last value. A null instance fails with NullPointerException at the assignment.
 */
package com.flutterwave.raveandroid.ach;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public final class AchPresenter_MembersInjector {

  /**
   * Sets the presenter's SharedPrefsRequestImpl, a field that AccountPresenter does not have.
   */
  public static void injectSharedMgr(AchPresenter instance, SharedPrefsRequestImpl sharedMgr) {
    instance.sharedMgr = sharedMgr;
  }

  public static void injectEventLogger(AchPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectAmountValidator(AchPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  /**
   * Requires the concrete NetworkRequestImpl because the field is declared with that class.
   */
  public static void injectNetworkRequest(AchPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectTransactionStatusChecker(AchPresenter instance,
      TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  public static void injectDeviceIdGetter(AchPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  /**
   * Takes PayloadToJsonConverter, the same type AccountPresenter uses, not PayloadToJson.
   */
  public static void injectPayloadToJsonConverter(AchPresenter instance,
      PayloadToJsonConverter payloadToJsonConverter) {
    instance.payloadToJsonConverter = payloadToJsonConverter;
  }

  public static void injectPayloadEncryptor(AchPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
