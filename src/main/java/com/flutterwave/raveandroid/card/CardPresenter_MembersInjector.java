/*
 * Fills the thirteen dependency fields of a CardPresenter that already exists and leaves its
 * context and view untouched. Through the object route, the injector stores one Provider per
 * dependency, and injectMembers asks each one for a value and writes it through the matching
 * static inject method. CardPresenter_Factory also calls those static methods directly, so adding
 * or removing a field means changing both files. Each assignment reaches into CardPresenter from
 * the same package, which compiles only while those fields are not private.
 */
package com.flutterwave.raveandroid.card;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PhoneNumberObfuscator;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CardNoValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardPresenter_MembersInjector implements MembersInjector<CardPresenter> {
  /**
   * Not read until injectMembers runs; there is one source per field, in the same order as the
   * constructor parameters.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<NetworkRequestImpl> networkRequestProvider;

  private final Provider<AmountValidator> amountValidatorProvider;

  private final Provider<CvvValidator> cvvValidatorProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<CardExpiryValidator> cardExpiryValidatorProvider;

  private final Provider<CardNoValidator> cardNoValidatorProvider;

  private final Provider<DeviceIdGetter> deviceIdGetterProvider;

  private final Provider<PhoneNumberObfuscator> phoneNumberObfuscatorProvider;

  private final Provider<TransactionStatusChecker> transactionStatusCheckerProvider;

  private final Provider<PayloadEncryptor> payloadEncryptorProvider;

  private final Provider<SharedPrefsRequestImpl> sharedManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the sources without calling or checking them; a null one fails only when injectMembers
   * reaches it, after all earlier fields have already been set.
   */
  public CardPresenter_MembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<PhoneNumberObfuscator> phoneNumberObfuscatorProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider,
      Provider<SharedPrefsRequestImpl> sharedManagerProvider,
      Provider<Gson> gsonProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.amountValidatorProvider = amountValidatorProvider;
    this.cvvValidatorProvider = cvvValidatorProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.cardExpiryValidatorProvider = cardExpiryValidatorProvider;
    this.cardNoValidatorProvider = cardNoValidatorProvider;
    this.deviceIdGetterProvider = deviceIdGetterProvider;
    this.phoneNumberObfuscatorProvider = phoneNumberObfuscatorProvider;
    this.transactionStatusCheckerProvider = transactionStatusCheckerProvider;
    this.payloadEncryptorProvider = payloadEncryptorProvider;
    this.sharedManagerProvider = sharedManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the injector typed as MembersInjector so callers depend on that type rather than on this class.
   * The argument order must match the constructor.
   */
  public static MembersInjector<CardPresenter> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<PhoneNumberObfuscator> phoneNumberObfuscatorProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider,
      Provider<SharedPrefsRequestImpl> sharedManagerProvider,
      Provider<Gson> gsonProvider) {
    // No source is called here; the first get() on any of them happens in injectMembers.
    return new CardPresenter_MembersInjector(eventLoggerProvider, networkRequestProvider, amountValidatorProvider, cvvValidatorProvider, emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider, deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider, payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  /**
   * Overwrites every field each time it runs, using fresh get() results, so injecting the same
   * presenter twice replaces the first values. A null instance throws NullPointerException inside
   * injectEventLogger, after eventLoggerProvider.get() has already run, because Java evaluates the
   * argument before entering the method.
   */
  @Override
  public void injectMembers(CardPresenter instance) {
    // Order is fixed and matches CardPresenter_Factory.provideInstance; if a get() throws, every
    // field after it keeps whatever value it held before this call.
    injectEventLogger(instance, eventLoggerProvider.get());
    injectNetworkRequest(instance, networkRequestProvider.get());
    injectAmountValidator(instance, amountValidatorProvider.get());
    injectCvvValidator(instance, cvvValidatorProvider.get());
    injectEmailValidator(instance, emailValidatorProvider.get());
    injectCardExpiryValidator(instance, cardExpiryValidatorProvider.get());
    injectCardNoValidator(instance, cardNoValidatorProvider.get());
    injectDeviceIdGetter(instance, deviceIdGetterProvider.get());
    injectPhoneNumberObfuscator(instance, phoneNumberObfuscatorProvider.get());
    injectTransactionStatusChecker(instance, transactionStatusCheckerProvider.get());
    injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
    injectSharedManager(instance, sharedManagerProvider.get());
    // Last assignment; once it returns, all thirteen fields hold values taken from this call's
    // sources.
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Plain field write with no check: a null eventLogger is stored as it is and the previous value
   * is lost. The twelve setters below work the same way, and each one touches only its own field.
   */
  public static void injectEventLogger(CardPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * Takes the concrete NetworkRequestImpl type, matching networkRequestProvider, so only that
   * class or a subclass can be passed in.
   */
  public static void injectNetworkRequest(CardPresenter instance,
      NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(CardPresenter instance,
      AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectCvvValidator(CardPresenter instance, CvvValidator cvvValidator) {
    instance.cvvValidator = cvvValidator;
  }

  public static void injectEmailValidator(CardPresenter instance, EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectCardExpiryValidator(CardPresenter instance,
      CardExpiryValidator cardExpiryValidator) {
    instance.cardExpiryValidator = cardExpiryValidator;
  }

  public static void injectCardNoValidator(CardPresenter instance, CardNoValidator cardNoValidator) {
    instance.cardNoValidator = cardNoValidator;
  }

  public static void injectDeviceIdGetter(CardPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPhoneNumberObfuscator(CardPresenter instance,
      PhoneNumberObfuscator phoneNumberObfuscator) {
    instance.phoneNumberObfuscator = phoneNumberObfuscator;
  }

  public static void injectTransactionStatusChecker(CardPresenter instance,
      TransactionStatusChecker transactionStatusChecker) {
    instance.transactionStatusChecker = transactionStatusChecker;
  }

  public static void injectPayloadEncryptor(CardPresenter instance,
      PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }

  /**
   * Takes the concrete SharedPrefsRequestImpl and writes it to the field named sharedManager,
   * which is the name both this method and the factory use for it.
   */
  public static void injectSharedManager(CardPresenter instance,
      SharedPrefsRequestImpl sharedManager) {
    instance.sharedManager = sharedManager;
  }

  /**
   * The field is named gson but holds whatever Gson instance the source supplies.
   */
  public static void injectGson(CardPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
