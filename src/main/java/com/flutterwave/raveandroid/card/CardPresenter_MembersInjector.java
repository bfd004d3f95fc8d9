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

import na.d_2;

/**
 * Fills the thirteen non-constructor fields of an existing CardPresenter, so an instance made
 * through the constructor alone can be completed later. The field set is the same one
 * CardPresenter_Factory.provideInstance fills.
 */
public final class CardPresenter_MembersInjector implements xg.a_2<CardPresenter> {
  private final ej.a_2<EventLogger> eventLoggerProvider;

  private final ej.a_2<NetworkRequestImpl> networkRequestProvider;

  private final ej.a_2<AmountValidator> amountValidatorProvider;

  private final ej.a_2<CvvValidator> cvvValidatorProvider;

  private final ej.a_2<EmailValidator> emailValidatorProvider;

  private final ej.a_2<CardExpiryValidator> cardExpiryValidatorProvider;

  private final ej.a_2<CardNoValidator> cardNoValidatorProvider;

  private final ej.a_2<DeviceIdGetter> deviceIdGetterProvider;

  private final ej.a_2<PhoneNumberObfuscator> phoneNumberObfuscatorProvider;

  private final ej.a_2<TransactionStatusChecker> transactionStatusCheckerProvider;

  private final ej.a_2<PayloadEncryptor> payloadEncryptorProvider;

  private final ej.a_2<SharedPrefsRequestImpl> sharedManagerProvider;

  private final ej.a_2<d_2> gsonProvider;

  /**
   * Sources are stored without null checks. A null source surfaces only as an exception inside
   * injectMembers.
   */
  public CardPresenter_MembersInjector(ej.a_2<EventLogger> eventLoggerProvider,
      ej.a_2<NetworkRequestImpl> networkRequestProvider,
      ej.a_2<AmountValidator> amountValidatorProvider,
      ej.a_2<CvvValidator> cvvValidatorProvider,
      ej.a_2<EmailValidator> emailValidatorProvider,
      ej.a_2<CardExpiryValidator> cardExpiryValidatorProvider,
      ej.a_2<CardNoValidator> cardNoValidatorProvider,
      ej.a_2<DeviceIdGetter> deviceIdGetterProvider,
      ej.a_2<PhoneNumberObfuscator> phoneNumberObfuscatorProvider,
      ej.a_2<TransactionStatusChecker> transactionStatusCheckerProvider,
      ej.a_2<PayloadEncryptor> payloadEncryptorProvider,
      ej.a_2<SharedPrefsRequestImpl> sharedManagerProvider,
      ej.a_2<d_2> gsonProvider) {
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
   * Returns the injector typed as xg.a_2 so callers depend on that type rather than on this class.
   * The argument order must match the constructor.
   */
  public static xg.a_2<CardPresenter> create(
      ej.a_2<EventLogger> eventLoggerProvider,
      ej.a_2<NetworkRequestImpl> networkRequestProvider,
      ej.a_2<AmountValidator> amountValidatorProvider,
      ej.a_2<CvvValidator> cvvValidatorProvider,
      ej.a_2<EmailValidator> emailValidatorProvider,
      ej.a_2<CardExpiryValidator> cardExpiryValidatorProvider,
      ej.a_2<CardNoValidator> cardNoValidatorProvider,
      ej.a_2<DeviceIdGetter> deviceIdGetterProvider,
      ej.a_2<PhoneNumberObfuscator> phoneNumberObfuscatorProvider,
      ej.a_2<TransactionStatusChecker> transactionStatusCheckerProvider,
      ej.a_2<PayloadEncryptor> payloadEncryptorProvider,
      ej.a_2<SharedPrefsRequestImpl> sharedManagerProvider,
      ej.a_2<d_2> gsonProvider) {
    return new CardPresenter_MembersInjector(eventLoggerProvider, networkRequestProvider, amountValidatorProvider, cvvValidatorProvider, emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider, deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider, payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CardPresenter instance) {
    // Each call asks every source for a fresh value and overwrites the fields. Injecting the same
    // presenter twice replaces all thirteen references, which can change what earlier callers see.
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
    injectGson(instance, gsonProvider.get());
  }

  /**
   * These static setters write CardPresenter fields directly. For that to compile, the fields must
   * stay non-private and the class must stay in this package. No null check is made, so passing
   * null clears the field.
   */
  public static void injectEventLogger(CardPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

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

  public static void injectSharedManager(CardPresenter instance,
      SharedPrefsRequestImpl sharedManager) {
    // The sharedManager field receives a SharedPrefsRequestImpl; it is the only setter whose field
    // name differs from the type name.
    instance.sharedManager = sharedManager;
  }

  /**
   * The field is named gson but holds whatever d_2 instance the source supplies.
   */
  public static void injectGson(CardPresenter instance, d_2 gson) {
    instance.gson = gson;
  }
}
