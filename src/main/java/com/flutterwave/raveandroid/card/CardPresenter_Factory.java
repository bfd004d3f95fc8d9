package com.flutterwave.raveandroid.card;

import android.content.Context;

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
 * Builds CardPresenter objects from fifteen ej.a_2 sources, one for each dependency. Only the
 * context and view go through the constructor; the other thirteen are set as fields afterwards.
 */
public final class CardPresenter_Factory implements ej.a_2<CardPresenter> {
  private final ej.a_2<Context> contextProvider;

  private final ej.a_2<CardContract.View> mViewProvider;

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
   * Sources are stored without null checks. A null argument does not fail here; it throws only
   * when get() first calls it.
   */
  public CardPresenter_Factory(ej.a_2<Context> contextProvider,
                               ej.a_2<CardContract.View> mViewProvider,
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
    this.contextProvider = contextProvider;
    this.mViewProvider = mViewProvider;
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

  @Override
  public CardPresenter get() {
      // Nothing is cached. Every call builds a new CardPresenter and calls get() once on each
      // stored source, so two calls give two separate presenters. Whether the dependencies
      // themselves are shared depends only on what each ej.a_2 returns.
      return provideInstance(contextProvider, mViewProvider, eventLoggerProvider, networkRequestProvider, amountValidatorProvider, cvvValidatorProvider, emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider, deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider, payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  /**
   * Static so an instance can be built from sources without holding a factory. The argument order
   * must match the constructor and create exactly. Many arguments share a type, so a swap between
   * them still compiles.
   */
  public static CardPresenter provideInstance(ej.a_2<Context> contextProvider,
                                              ej.a_2<CardContract.View> mViewProvider,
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
    // Only context and mView reach the constructor, so the CardPresenter constructor must not use
    // any of the fields set below. They are still null at that point and are filled only by the
    // inject calls that follow.
    CardPresenter instance = newCardPresenter(contextProvider.get(), mViewProvider.get());
    // No step here reads another injected field, so the order carries no dependency between steps.
    // If any get() throws, the half-filled instance is dropped and never returned. Keep this list
    // matching CardPresenter_MembersInjector.injectMembers so both paths set the same fields.
    CardPresenter_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    CardPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestProvider.get());
    CardPresenter_MembersInjector.injectAmountValidator(instance, amountValidatorProvider.get());
    CardPresenter_MembersInjector.injectCvvValidator(instance, cvvValidatorProvider.get());
    CardPresenter_MembersInjector.injectEmailValidator(instance, emailValidatorProvider.get());
    CardPresenter_MembersInjector.injectCardExpiryValidator(instance, cardExpiryValidatorProvider.get());
    CardPresenter_MembersInjector.injectCardNoValidator(instance, cardNoValidatorProvider.get());
    CardPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetterProvider.get());
    CardPresenter_MembersInjector.injectPhoneNumberObfuscator(instance, phoneNumberObfuscatorProvider.get());
    CardPresenter_MembersInjector.injectTransactionStatusChecker(instance, transactionStatusCheckerProvider.get());
    CardPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
    CardPresenter_MembersInjector.injectSharedManager(instance, sharedManagerProvider.get());
    CardPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Builds a factory holding the same fifteen sources in the same positional order as the
   * constructor. Only the references are stored, and no source is asked for a value yet.
   */
  public static CardPresenter_Factory create(ej.a_2<Context> contextProvider,
                                             ej.a_2<CardContract.View> mViewProvider,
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
    return new CardPresenter_Factory(contextProvider, mViewProvider, eventLoggerProvider, networkRequestProvider, amountValidatorProvider, cvvValidatorProvider, emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider, deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider, payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  /**
   * Runs only the constructor step, with no field injection. A presenter made this way has every
   * injected field null until injectMembers or the single inject methods run on it.
   */
  public static CardPresenter newCardPresenter(Context context, CardContract.View mView) {
    return new CardPresenter(context, mView);
  }
}
