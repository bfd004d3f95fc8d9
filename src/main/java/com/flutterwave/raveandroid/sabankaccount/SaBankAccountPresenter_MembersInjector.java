/*
 * Fills the seven collaborator fields of a SaBankAccountPresenter that the factory has already
 * built, with one static setter per field. Each setter is a bare assignment, so a second call
 * replaces the first and null clears the field. The setters can run in any order, but every one
 * must have run before the presenter touches its fields.
 */
package com.flutterwave.raveandroid.sabankaccount;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public final class SaBankAccountPresenter_MembersInjector {

  public static void injectEventLogger(SaBankAccountPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectNetworkRequest(SaBankAccountPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(SaBankAccountPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectDeviceIdGetter(SaBankAccountPresenter instance,
      DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadEncryptor(SaBankAccountPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }

  /**
   * Sets the status checker the presenter holds for transactions.
   */
  public static void injectTransactionStatusChecker(SaBankAccountPresenter instance,
      TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  /**
   * Sets sharedMgr, the shared preferences helper, keeping the field's name as it stands.
   */
  public static void injectSharedMgr(SaBankAccountPresenter instance,
      SharedPrefsRequestImpl sharedMgr) {
    instance.sharedMgr = sharedMgr;
  }
}
