/*
 * Creates a CardPresenter in two stages. First the constructor receives the context and view, then
 * thirteen more dependencies are written straight into the presenter's fields through the static
 * setters of CardPresenter_MembersInjector. The public constructor and create only store the
 * fifteen Provider sources; nothing is fetched until get() runs, and get() passes the sources on
 * to provideInstance. provideInstance can also be called without a factory object, and
 * newCardPresenter is the one place here where the presenter's constructor is called. Parameter
 * order is the same in the constructor, create, get and provideInstance, so adding or removing a
 * dependency means changing all four together with the injector.
 */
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

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Builds CardPresenter objects from fifteen Provider sources, one for each dependency. Only the
 * context and view go through the constructor; the other thirteen are set as fields afterwards.
 */
public final class CardPresenter_Factory implements Provider<CardPresenter> {
  /**
   * Supplies the first CardPresenter constructor argument and is asked before any other source on
   * each build.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the CardContract.View that becomes the second constructor argument; the thirteen
   * sources below are used only after the presenter exists.
   */
  private final Provider<CardContract.View> mViewProvider;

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
   * Only stores the references: no Provider is called and none is checked for null, so a null
   * source surfaces as a NullPointerException on the first get(), not here.
   */
  public CardPresenter_Factory(Provider<Context> contextProvider,
                               Provider<CardContract.View> mViewProvider,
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
      // themselves are shared depends only on what each Provider returns.
      return provideInstance(contextProvider, mViewProvider, eventLoggerProvider, networkRequestProvider, amountValidatorProvider, cvvValidatorProvider, emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider, deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider, payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  /**
   * Calls get() on each source exactly once, in a fixed order. Context and view come first,
   * because Java evaluates the two constructor arguments left to right, and the thirteen others
   * follow in statement order. If any get() throws, the exception leaves this method and the
   * partly filled presenter is dropped, since it is returned only at the end. Values, null
   * included, are passed on without any check.
   */
  public static CardPresenter provideInstance(Provider<Context> contextProvider,
                                              Provider<CardContract.View> mViewProvider,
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
    // The presenter must exist before any field can be set, so construction comes first; its
    // constructor runs before this method sets any of the thirteen fields and so cannot rely on
    // them.
    CardPresenter instance = newCardPresenter(contextProvider.get(), mViewProvider.get());
    // Each line fetches one dependency and assigns it to the matching CardPresenter field, in the
    // same order as CardPresenter_MembersInjector.injectMembers, so both routes fill the same
    // fields the same way.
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
    // Gson is set last; if any earlier source throws, this line and every other remaining one are
    // skipped.
    CardPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    // A new object comes back on every call, and nothing in the factory keeps a reference to it.
    return instance;
  }

  /**
   * Static entry point that wraps the constructor one to one; like the constructor it fetches
   * nothing, so building a factory triggers no Provider.
   */
  public static CardPresenter_Factory create(Provider<Context> contextProvider,
                                             Provider<CardContract.View> mViewProvider,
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
    return new CardPresenter_Factory(contextProvider, mViewProvider, eventLoggerProvider, networkRequestProvider, amountValidatorProvider, cvvValidatorProvider, emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider, deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider, payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  /**
   * A caller that already has a context and view can use this directly, but the thirteen injected
   * fields are then left for someone else to set, for example
   * CardPresenter_MembersInjector.injectMembers.
   */
  public static CardPresenter newCardPresenter(Context context, CardContract.View mView) {
    return new CardPresenter(context, mView);
  }
}
