/*
 * Assigns each collaborator of an AccountPresenter to its package-private field, with one static
 * method per field. The methods are independent and may run in any order, but the presenter is
 * complete only after all fifteen have run; a method that is never called leaves its field null.
 * Each call replaces whatever the field held before, so calling a method twice keeps the second
 * value. Neither the instance nor the argument is checked: a null argument is stored as it is, and
 * a null instance throws NullPointerException at the assignment.
 */
package com.flutterwave.raveandroid.account;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;

public final class AccountPresenter_MembersInjector {

  /**
   * Like every method here, it writes exactly one field and returns nothing, so callers cannot
   * chain calls or read back the value.
   */
  public static void injectEmailValidator(AccountPresenter instance,
      EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectAmountValidator(AccountPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPhoneValidator(AccountPresenter instance,
      PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectDateOfBirthValidator(AccountPresenter instance,
      DateOfBirthValidator dateOfBirthValidator) {
    instance.dateOfBirthValidator = dateOfBirthValidator;
  }

  /**
   * Behaves like the other inject methods; only its shorter signature differs.
   */
  public static void injectBvnValidator(AccountPresenter instance, BvnValidator bvnValidator) {
    instance.bvnValidator = bvnValidator;
  }

  public static void injectAccountNoValidator(AccountPresenter instance,
      AccountNoValidator accountNoValidator) {
    instance.accountNoValidator = accountNoValidator;
  }

  public static void injectBankCodeValidator(AccountPresenter instance,
      BankCodeValidator bankCodeValidator) {
    instance.bankCodeValidator = bankCodeValidator;
  }

  public static void injectUrlValidator(AccountPresenter instance, UrlValidator urlValidator) {
    instance.urlValidator = urlValidator;
  }

  /**
   * Named after the field minimum100AccountPaymentValidator rather than its type,
   * BanksMinimum100AccountPaymentValidator; code that looks for the method by the type name will
   * not find it.
   */
  public static void injectMinimum100AccountPaymentValidator(AccountPresenter instance,
      BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator) {
    instance.minimum100AccountPaymentValidator = minimum100AccountPaymentValidator;
  }

  /**
   * DeviceIdGetter is also injected into the ACH, bank transfer and barter presenters; whether
   * they get one instance or several depends entirely on what the caller passes.
   */
  public static void injectDeviceIdGetter(AccountPresenter instance,
      DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectTransactionStatusChecker(AccountPresenter instance,
      TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  /**
   * Takes the concrete NetworkRequestImpl to match the field's declared type.
   */
  public static void injectNetworkRequest(AccountPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  /**
   * The ACH and bank transfer injectors have methods with the same name, but each writes only its
   * own presenter type.
   */
  public static void injectEventLogger(AccountPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * Takes PayloadToJsonConverter; BankTransferPresenter uses the separate PayloadToJson type
   * instead, and neither type can stand in for the other.
   */
  public static void injectPayloadToJsonConverter(AccountPresenter instance,
      PayloadToJsonConverter payloadToJsonConverter) {
    instance.payloadToJsonConverter = payloadToJsonConverter;
  }

  public static void injectPayloadEncryptor(AccountPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
