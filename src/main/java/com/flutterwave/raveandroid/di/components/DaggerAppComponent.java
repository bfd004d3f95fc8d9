/*
 * Wires one object graph for a set of fragments and presenters. A root component keeps ten lazily
 * built, cached providers: two Retrofit instances, an ApiService, an EventLoggerService, Gson,
 * NetworkRequestImpl, Context and three payload helpers. Each plus overload hands out one
 * subcomponent per fragment type. The root can only be obtained through builder(), which needs an
 * AndroidModule before build(); the constructor then runs initialize to connect the providers. A
 * subcomponent's inject call builds a fresh presenter from the shared Context and its module's
 * contract, fills the presenter's fields, and sets that presenter on the fragment.
 */
package com.flutterwave.raveandroid.di.components;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadEncryptor_Factory;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.PayloadToJsonConverter_Factory;
import com.flutterwave.raveandroid.PayloadToJson_Factory;
import com.flutterwave.raveandroid.PhoneNumberObfuscator;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RavePayActivity_MembersInjector;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.WebFragment;
import com.flutterwave.raveandroid.WebFragment_MembersInjector;
import com.flutterwave.raveandroid.account.AccountFragment;
import com.flutterwave.raveandroid.account.AccountFragment_MembersInjector;
import com.flutterwave.raveandroid.account.AccountPresenter;
import com.flutterwave.raveandroid.account.AccountPresenter_Factory;
import com.flutterwave.raveandroid.account.AccountPresenter_MembersInjector;
import com.flutterwave.raveandroid.ach.AchFragment;
import com.flutterwave.raveandroid.ach.AchFragment_MembersInjector;
import com.flutterwave.raveandroid.ach.AchPresenter;
import com.flutterwave.raveandroid.ach.AchPresenter_Factory;
import com.flutterwave.raveandroid.ach.AchPresenter_MembersInjector;
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment;
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment_MembersInjector;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_Factory;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_MembersInjector;
import com.flutterwave.raveandroid.barter.BarterFragment;
import com.flutterwave.raveandroid.barter.BarterFragment_MembersInjector;
import com.flutterwave.raveandroid.barter.BarterPresenter;
import com.flutterwave.raveandroid.barter.BarterPresenter_Factory;
import com.flutterwave.raveandroid.barter.BarterPresenter_MembersInjector;
import com.flutterwave.raveandroid.card.CardFragment;
import com.flutterwave.raveandroid.card.CardFragment_MembersInjector;
import com.flutterwave.raveandroid.card.CardPresenter;
import com.flutterwave.raveandroid.card.CardPresenter_Factory;
import com.flutterwave.raveandroid.card.CardPresenter_MembersInjector;
import com.flutterwave.raveandroid.data.ApiService;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.EventLoggerService;
import com.flutterwave.raveandroid.data.EventLogger_Factory;
import com.flutterwave.raveandroid.data.EventLogger_MembersInjector;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.NetworkRequestImpl_Factory;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AccountModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.AchModule;
import com.flutterwave.raveandroid.di.modules.AchModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.AndroidModule;
import com.flutterwave.raveandroid.di.modules.AndroidModule_ProvidesContextFactory;
import com.flutterwave.raveandroid.di.modules.BankTransferModule;
import com.flutterwave.raveandroid.di.modules.BankTransferModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.BarterModule;
import com.flutterwave.raveandroid.di.modules.BarterModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.di.modules.CardModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule_ProvidesEventLoggerServiceFactory;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule_ProvidesRetrofitFactory;
import com.flutterwave.raveandroid.di.modules.FrancModule;
import com.flutterwave.raveandroid.di.modules.FrancModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.GhanaModule;
import com.flutterwave.raveandroid.di.modules.GhanaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.MpesaModule;
import com.flutterwave.raveandroid.di.modules.MpesaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule;
import com.flutterwave.raveandroid.di.modules.NetworkModule_GsonFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule_ProvidesApiServiceFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule_ProvidesRetrofitFactory;
import com.flutterwave.raveandroid.di.modules.RwandaModule;
import com.flutterwave.raveandroid.di.modules.RwandaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.SaBankModule;
import com.flutterwave.raveandroid.di.modules.SaBankModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UgandaModule;
import com.flutterwave.raveandroid.di.modules.UgandaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UkModule;
import com.flutterwave.raveandroid.di.modules.UkModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UssdModule;
import com.flutterwave.raveandroid.di.modules.UssdModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.WebModule;
import com.flutterwave.raveandroid.di.modules.WebModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.ZambiaModule;
import com.flutterwave.raveandroid.di.modules.ZambiaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.mpesa.MpesaFragment;
import com.flutterwave.raveandroid.mpesa.MpesaFragment_MembersInjector;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter_Factory;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter_MembersInjector;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountFragment;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountFragment_MembersInjector;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountPresenter;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountPresenter_Factory;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountPresenter_MembersInjector;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.uk.UkFragment;
import com.flutterwave.raveandroid.uk.UkFragment_MembersInjector;
import com.flutterwave.raveandroid.uk.UkPresenter;
import com.flutterwave.raveandroid.uk.UkPresenter_Factory;
import com.flutterwave.raveandroid.uk.UkPresenter_MembersInjector;
import com.flutterwave.raveandroid.ussd.UssdFragment;
import com.flutterwave.raveandroid.ussd.UssdFragment_MembersInjector;
import com.flutterwave.raveandroid.ussd.UssdPresenter;
import com.flutterwave.raveandroid.ussd.UssdPresenter_Factory;
import com.flutterwave.raveandroid.ussd.UssdPresenter_MembersInjector;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator_Factory;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator_MembersInjector;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CardNoValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;
import com.flutterwave.raveandroid.verification.AVSVBVFragment;
import com.flutterwave.raveandroid.verification.AVSVBVFragment_MembersInjector;
import com.flutterwave.raveandroid.verification.OTPFragment;
import com.flutterwave.raveandroid.verification.OTPFragment_MembersInjector;
import com.flutterwave.raveandroid.verification.PinFragment;
import com.flutterwave.raveandroid.verification.PinFragment_MembersInjector;
import com.flutterwave.raveandroid.verification.web.WebPresenter;
import com.flutterwave.raveandroid.verification.web.WebPresenter_Factory;
import com.flutterwave.raveandroid.verification.web.WebPresenter_MembersInjector;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter_MembersInjector;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Shared objects always come from the cached provider fields below, while validators, event
 * loggers, device-id getters and shared-preference managers are made anew on every request. The
 * inner subcomponent classes are non-static, so they read these same fields. That is how every
 * subcomponent reaches the one NetworkRequestImpl, Gson and Context that the root itself hands
 * out.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Retrofit built from NetworkModule; it is one of the five providers handed to
   * NetworkRequestImpl_Factory in initialize.
   */
  private Provider<Retrofit> providesRetrofitProvider;

  /**
   * A second Retrofit binding, built from EventLoggerModule instead of NetworkModule and cached on
   * its own, so the two Retrofit instances never share a cache.
   */
  private Provider<Retrofit> providesRetrofitProvider2;

  /**
   * ApiService from NetworkModule, cached once per component and consumed only through
   * NetworkRequestImpl_Factory.
   */
  private Provider<ApiService> providesApiServiceProvider;

  private Provider<EventLoggerService> providesEventLoggerServiceProvider;

  /**
   * Shared Gson; besides the providers that capture it, transactionStatusChecker(),
   * sharedManager(), gson() and the card presenter injector each call get() on it directly.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Holds the single NetworkRequestImpl of this component; every presenter, every EventLogger and
   * each networkImpl() caller receives this same object.
   */
  private Provider<NetworkRequestImpl> networkRequestImplProvider;

  /**
   * Cached Context from AndroidModule. Every presenter factory except the web one reads it, as do
   * DeviceIdGetter and SharedPrefsRequestImpl.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Cached converter; among the presenters only AchPresenter and AccountPresenter receive it, plus
   * callers of payloadToJsonConverter().
   */
  private Provider<PayloadToJsonConverter> payloadToJsonConverterProvider;

  private Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Cached PayloadToJson; among the presenters only UssdPresenter and BankTransferPresenter
   * receive it.
   */
  private Provider<PayloadToJson> payloadToJsonProvider;

  /**
   * Private so a component can only come from Builder.build(), which has already filled in or
   * rejected the modules that initialize reads.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, and each component it builds runs its own initialize. Two
   * components therefore never share a Gson, Context or NetworkRequestImpl instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Every provider below is wrapped so that it yields a single cached instance.
  private void initialize(final Builder builder) {

    // DoubleCheck.provider defers the module call until the first get() and then reuses the
    // result. So initialize only wires providers together and creates no Retrofit, Gson or network
    // object itself.
    providesRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvidesRetrofitFactory.create(builder.networkModule));

    // Reads builder.eventLoggerModule, which build() has already replaced with a default if it was
    // never set, so this factory never receives a null module.
    providesRetrofitProvider2 =
        DoubleCheck.provider(
            EventLoggerModule_ProvidesRetrofitFactory.create(builder.eventLoggerModule));

    // Built straight from networkModule; this factory is given the module only, not
    // providesRetrofitProvider.
    providesApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesApiServiceFactory.create(builder.networkModule));

    providesEventLoggerServiceProvider =
        DoubleCheck.provider(
            EventLoggerModule_ProvidesEventLoggerServiceFactory.create(builder.eventLoggerModule));

    // Must be assigned before networkRequestImplProvider and the two payload converters below,
    // because their factories capture this field's current value.
    gsonProvider = DoubleCheck.provider(NetworkModule_GsonFactory.create(builder.networkModule));

    // NetworkRequestImpl_Factory.create captures the five provider fields as they stand at this
    // moment. Each must be assigned above this statement, or a null would be held inside the
    // factory for good.
    networkRequestImplProvider =
        DoubleCheck.provider(
            NetworkRequestImpl_Factory.create(
                providesRetrofitProvider,
                providesRetrofitProvider2,
                providesApiServiceProvider,
                providesEventLoggerServiceProvider,
                gsonProvider));

    // Reads builder.androidModule, which build() guarantees is non-null; the Context itself is
    // fetched from the module only on the first get().
    providesContextProvider =
        DoubleCheck.provider(AndroidModule_ProvidesContextFactory.create(builder.androidModule));

    // Both payload converters take the shared gsonProvider, so they must be built after gsonProvider.
    // Moving them above it would pass null.
    payloadToJsonConverterProvider =
        DoubleCheck.provider(PayloadToJsonConverter_Factory.create(gsonProvider));

    // PayloadEncryptor_Factory.create takes no providers, so this step has no ordering dependency
    // on the others.
    payloadEncryptorProvider =
        DoubleCheck.provider(PayloadEncryptor_Factory.create());

    payloadToJsonProvider =
        DoubleCheck.provider(PayloadToJson_Factory.create(gsonProvider));
  }

  /**
   * Each plus overload returns a new subcomponent on every call. Nothing inside it is built until
   * its inject method runs, and each inject builds a new presenter.
   */
  @Override
  public AccountComponent plus(AccountModule accountModule) {
    return new AccountSubcomponent(accountModule);
  }

  @Override
  public AchComponent plus(AchModule achModule) {
    return new AchSubcomponent(achModule);
  }

  @Override
  public BankTransferComponent plus(BankTransferModule bankTransferModule) {
    return new BankTransferSubcomponent(bankTransferModule);
  }

  @Override
  public BarterComponent plus(BarterModule barterModule) {
    return new BarterSubcomponent(barterModule);
  }

  /**
   * Sets a newly made EventLogger on the activity; that logger's network request is the shared
   * NetworkRequestImpl.
   */
  @Override
  public void inject(RavePayActivity ravePayActivity) {
    injectRavePayActivity(ravePayActivity);
  }

  @Override
  public CardComponent plus(CardModule cardModule) {
    return new CardSubcomponent(cardModule);
  }

  @Override
  public FrancComponent plus(FrancModule francModule) {
    return new FrancSubcomponent(francModule);
  }

  @Override
  public GhanaComponent plus(GhanaModule ghanaModule) {
    return new GhanaSubcomponent(ghanaModule);
  }

  /**
   * This top-level WebFragment only receives an EventLogger. The WebFragment in the
   * verification.web package is served by WebSubcomponent instead and gets a presenter.
   */
  @Override
  public void inject(WebFragment webFragment) {
    injectWebFragment(webFragment);
  }

  /**
   * Like the OTP and PIN overloads, this sets only a fresh EventLogger; no presenter or validator
   * is involved.
   */
  @Override
  public void inject(AVSVBVFragment avsvbvFragment) {
    injectAVSVBVFragment(avsvbvFragment);
  }

  @Override
  public void inject(OTPFragment otpFragment) {
    injectOTPFragment(otpFragment);
  }

  @Override
  public void inject(PinFragment pinFragment) {
    injectPinFragment(pinFragment);
  }

  @Override
  public SaBankComponent plus(SaBankModule saBankModule) {
    return new SaBankSubcomponent(saBankModule);
  }

  @Override
  public MpesaComponent plus(MpesaModule mpesaModule) {
    return new MpesaSubcomponent(mpesaModule);
  }

  @Override
  public RwandaComponent plus(RwandaModule rwandaModule) {
    return new RwandaSubcomponent(rwandaModule);
  }

  @Override
  public UgandaComponent plus(UgandaModule ugandaModule) {
    return new UgandaSubcomponent(ugandaModule);
  }

  @Override
  public UkComponent plus(UkModule ukModule) {
    return new UkSubcomponent(ukModule);
  }

  @Override
  public UssdComponent plus(UssdModule ussdModule) {
    return new UssdSubcomponent(ussdModule);
  }

  @Override
  public WebComponent plus(WebModule webModule) {
    return new WebSubcomponent(webModule);
  }

  @Override
  public ZambiaComponent plus(ZambiaModule zambiaModule) {
    return new ZambiaSubcomponent(zambiaModule);
  }

  /**
   * Not cached: a new DeviceIdGetter wraps the cached Context on each call, so presenters get
   * distinct getters over one Context.
   */
  @Override
  public DeviceIdGetter deviceIdGetter() {
    return new DeviceIdGetter(providesContextProvider.get());
  }

  /**
   * Returns the cached NetworkRequestImpl. The first get() runs NetworkRequestImpl_Factory, which
   * was handed the five providers wired in initialize.
   */
  @Override
  public NetworkRequestImpl networkImpl() {
    return networkRequestImplProvider.get();
  }

  /**
   * Not cached: each call builds a new SharedPrefsRequestImpl, though all of them wrap the same
   * Context and Gson instances.
   */
  @Override
  public SharedPrefsRequestImpl sharedManager() {
    return new SharedPrefsRequestImpl(providesContextProvider.get(), gsonProvider.get());
  }

  /**
   * Returns the cached converter, which is the same object the ACH and account presenters hold.
   */
  @Override
  public PayloadToJsonConverter payloadToJsonConverter() {
    return payloadToJsonConverterProvider.get();
  }

  /**
   * Returns the cached encryptor that every presenter in this component except the web one also
   * receives.
   */
  @Override
  public PayloadEncryptor payloadEncryptor() {
    return payloadEncryptorProvider.get();
  }

  @Override
  public PayloadToJson payloadToJson() {
    return payloadToJsonProvider.get();
  }

  /**
   * Same Gson instance as the one captured by NetworkRequestImpl, both payload converters, every
   * TransactionStatusChecker and every SharedPrefsRequestImpl.
   */
  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * Private helper behind inject(RavePayActivity). It returns the instance so it can be chained,
   * though the public overload ignores the result.
   */
  private RavePayActivity injectRavePayActivity(RavePayActivity instance) {
    RavePayActivity_MembersInjector.injectEventLogger(instance, eventLogger());
    return instance;
  }

  /**
   * Not cached: each call makes a new EventLogger and sets its network request before returning
   * it. For example, injecting two card fragments builds two CardPresenters, each with its own
   * logger, while both loggers point at one NetworkRequestImpl.
   */
  @Override
  public EventLogger eventLogger() {
    EventLogger instance = EventLogger_Factory.newEventLogger();
    injectEventLogger(instance);
    return instance;
  }

  /**
   * Only the network request is injected, and it is the cached NetworkRequestImpl, so every
   * EventLogger from this component sends through the same object.
   */
  private EventLogger injectEventLogger(EventLogger instance) {
    EventLogger_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
    return instance;
  }

  /**
   * Each of these four fragment helpers calls eventLogger() once, so every injected fragment holds
   * a logger of its own.
   */
  private WebFragment injectWebFragment(WebFragment instance) {
    WebFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  private AVSVBVFragment injectAVSVBVFragment(AVSVBVFragment instance) {
    AVSVBVFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  private OTPFragment injectOTPFragment(OTPFragment instance) {
    OTPFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  private PinFragment injectPinFragment(PinFragment instance) {
    PinFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  /**
   * Serves SaBankAccountFragment. It keeps only its module and reaches the root's providers and
   * factory methods through the enclosing instance.
   */
  private final class SaBankSubcomponent implements SaBankComponent {
    private SaBankModule saBankModule;

    private SaBankSubcomponent(SaBankModule saBankModule) {

      // The module passed to plus is stored through Preconditions.checkNotNull, as the builder setters do.
      this.saBankModule = Preconditions.checkNotNull(saBankModule);
    }

    /**
     * Two steps: the factory takes the shared Context and the contract from saBankModule. Then
     * injectSaBankAccountPresenter fills the remaining fields before the presenter is handed back.
     */
    private SaBankAccountPresenter createPresenter() {
      return injectSaBankAccountPresenter(
          SaBankAccountPresenter_Factory.newSaBankAccountPresenter(
              providesContextProvider.get(),
              SaBankModule_ProvidesContractFactory.proxyProvidesContract(saBankModule))
      );
    }

    @Override
    public void inject(SaBankAccountFragment saBankAccountFragment) {
      injectSaBankAccountFragment(saBankAccountFragment);
    }

    /**
     * A new presenter is made on every inject call, so injecting the same fragment again replaces
     * its presenter rather than reusing the old one.
     */
    private SaBankAccountFragment injectSaBankAccountFragment(
        SaBankAccountFragment instance) {
      SaBankAccountFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Gets a new EventLogger, AmountValidator, DeviceIdGetter, TransactionStatusChecker and
     * SharedPrefsRequestImpl. NetworkRequestImpl and PayloadEncryptor are the shared cached
     * objects.
     */
    private SaBankAccountPresenter injectSaBankAccountPresenter(
        SaBankAccountPresenter instance) {
      SaBankAccountPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      SaBankAccountPresenter_MembersInjector.injectNetworkRequest(
          instance, networkRequestImplProvider.get());
      SaBankAccountPresenter_MembersInjector.injectAmountValidator(
          instance, amountValidator());
      SaBankAccountPresenter_MembersInjector.injectDeviceIdGetter(
          instance, deviceIdGetter());
      SaBankAccountPresenter_MembersInjector.injectPayloadEncryptor(
          instance, payloadEncryptorProvider.get());
      SaBankAccountPresenter_MembersInjector.injectTransactionStatusChecker(
          instance, transactionStatusChecker());
      SaBankAccountPresenter_MembersInjector.injectSharedMgr(
          instance, sharedManager());
      return instance;
    }
  }

  /**
   * Unlike the SA bank presenter, this presenter also gets a PhoneValidator but no
   * shared-preferences manager or status checker.
   */
  private final class FrancSubcomponent implements FrancComponent {
    private FrancModule francModule;

    private FrancSubcomponent(FrancModule francModule) {

      this.francModule = Preconditions.checkNotNull(francModule);
    }

    /**
     * The module's contract is read through proxyProvidesContract each time a presenter is made;
     * the Context is the component's cached one.
     */
    private FrancMobileMoneyPresenter createPresenter() {
      return injectFrancMobileMoneyPresenter(
              FrancMobileMoneyPresenter_Factory.newFrancMobileMoneyPresenter(
              providesContextProvider.get(),
                      FrancModule_ProvidesContractFactory.proxyProvidesContract(francModule))
      );
    }

    @Override
    public void inject(FrancMobileMoneyFragment francMobileMoneyFragment) {
      injectFrancMobileMoneyFragment(francMobileMoneyFragment);
    }

    private FrancMobileMoneyFragment injectFrancMobileMoneyFragment(
        FrancMobileMoneyFragment instance) {
      FrancMobileMoneyFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Six fields, the same set the Rwanda, Uganda and M-Pesa presenters receive: EventLogger,
     * NetworkRequestImpl, AmountValidator, PhoneValidator, DeviceIdGetter and PayloadEncryptor.
     */
    private FrancMobileMoneyPresenter injectFrancMobileMoneyPresenter(
        FrancMobileMoneyPresenter instance) {
      FrancMobileMoneyPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      FrancMobileMoneyPresenter_MembersInjector.injectNetworkRequest(
          instance, networkRequestImplProvider.get());
      FrancMobileMoneyPresenter_MembersInjector.injectAmountValidator(
          instance, amountValidator());
      FrancMobileMoneyPresenter_MembersInjector.injectPhoneValidator(
          instance, phoneValidator());
      FrancMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(
          instance, deviceIdGetter());
      FrancMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(
          instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Serves the verification.web WebFragment, not the top-level one that the root's inject overload
   * handles.
   */
  private final class WebSubcomponent implements WebComponent {
    private WebModule webModule;

    private WebSubcomponent(WebModule webModule) {

      this.webModule = Preconditions.checkNotNull(webModule);
    }

    /**
     * The only presenter built without a Context: its factory takes the contract from webModule
     * alone.
     */
    private WebPresenter createPresenter() {
      return injectWebPresenter(
              WebPresenter_Factory.newWebPresenter(
                      WebModule_ProvidesContractFactory.proxyProvidesContract(webModule))
      );
    }

    /**
     * Fully qualified because the imported name WebFragment already refers to the top-level class
     * used by the root component.
     */
    @Override
    public void inject(
        com.flutterwave.raveandroid.verification.web.WebFragment webFragment) {
      injectWebFragment(webFragment);
    }

    private com.flutterwave.raveandroid.verification.web.WebFragment injectWebFragment(
        com.flutterwave.raveandroid.verification.web.WebFragment instance) {
      com.flutterwave.raveandroid.verification.web.WebFragment_MembersInjector
          .injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Sets only the shared NetworkRequestImpl; this presenter gets no logger, validator or
     * encryptor.
     */
    private WebPresenter injectWebPresenter(WebPresenter instance) {
      WebPresenter_MembersInjector.injectNetworkRequest(
          instance, networkRequestImplProvider.get());
      return instance;
    }
  }

  /**
   * The barter presenter is given no EventLogger.
   */
  private final class BarterSubcomponent implements BarterComponent {
    private BarterModule barterModule;

    private BarterSubcomponent(BarterModule barterModule) {

      this.barterModule = Preconditions.checkNotNull(barterModule);
    }

    private BarterPresenter createPresenter() {
      return injectBarterPresenter(
          BarterPresenter_Factory.newBarterPresenter(
              providesContextProvider.get()
              ,
              BarterModule_ProvidesContractFactory.proxyProvidesContract(barterModule)
          ));
    }

    @Override
    public void inject(BarterFragment barterFragment) {
      injectBarterFragment(barterFragment);
    }

    private BarterFragment injectBarterFragment(BarterFragment instance) {
      BarterFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Four fields: the shared NetworkRequestImpl and PayloadEncryptor, plus a new AmountValidator
     * and DeviceIdGetter.
     */
    private BarterPresenter injectBarterPresenter(BarterPresenter instance) {
      BarterPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      BarterPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      BarterPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      BarterPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Its presenter receives the same five fields as the barter one plus an EventLogger.
   */
  private final class UkSubcomponent implements UkComponent {
    private UkModule ukModule;

    private UkSubcomponent(UkModule ukModule) {

      this.ukModule = Preconditions.checkNotNull(ukModule);
    }

    private UkPresenter createPresenter() {
      return injectUkPresenter(
          UkPresenter_Factory.newUkPresenter(
              providesContextProvider.get()
              ,
          UkModule_ProvidesContractFactory.proxyProvidesContract(ukModule)
      ));
    }

    @Override
    public void inject(UkFragment ukFragment) {
      injectUkFragment(ukFragment);
    }

    private UkFragment injectUkFragment(UkFragment instance) {
      UkFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * A new EventLogger and AmountValidator per presenter, beside the shared network request and
     * encryptor.
     */
    private UkPresenter injectUkPresenter(UkPresenter instance) {
      UkPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      UkPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      UkPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      UkPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      UkPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Its presenter receives both the shared PayloadToJsonConverter and a new
   * SharedPrefsRequestImpl.
   */
  private final class AchSubcomponent implements AchComponent {
    private AchModule achModule;

    private AchSubcomponent(AchModule achModule) {

      this.achModule = Preconditions.checkNotNull(achModule);
    }

    private AchPresenter createPresenter() {
      return injectAchPresenter(
          AchPresenter_Factory.newAchPresenter(providesContextProvider.get()
              ,
          AchModule_ProvidesContractFactory.proxyProvidesContract(achModule)
      ));
    }

    @Override
    public void inject(AchFragment achFragment) {
      injectAchFragment(achFragment);
    }

    private AchFragment injectAchFragment(AchFragment instance) {
      AchFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Eight fields. The status checker and shared-preferences manager each wrap the component's
     * single Gson, and the converter is the cached instance.
     */
    private AchPresenter injectAchPresenter(AchPresenter instance) {
      AchPresenter_MembersInjector.injectSharedMgr(instance, sharedManager());
      AchPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      AchPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      AchPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      AchPresenter_MembersInjector.injectTransactionStatusChecker(instance, transactionStatusChecker());
      AchPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      AchPresenter_MembersInjector.injectPayloadToJsonConverter(instance, payloadToJsonConverterProvider.get());
      AchPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Serves AccountFragment, whose presenter takes the largest set of validators in this component.
   */
  private final class AccountSubcomponent implements AccountComponent {
    private AccountModule accountModule;

    private AccountSubcomponent(AccountModule accountModule) {

      this.accountModule = Preconditions.checkNotNull(accountModule);
    }

    private AccountPresenter createPresenter() {
      return injectAccountPresenter(
          AccountPresenter_Factory.newAccountPresenter(providesContextProvider.get()
              ,
          AccountModule_ProvidesContractFactory.proxyProvidesContract(accountModule)
      ));
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Fifteen fields, nine of them validators made fresh per call.
     * minimum100AccountPaymentValidator() itself creates further BankCodeValidator objects on top
     * of the one injected here.
     */
    private AccountPresenter injectAccountPresenter(AccountPresenter instance) {
      AccountPresenter_MembersInjector.injectEmailValidator(instance, emailValidator());
      AccountPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      AccountPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidator());
      AccountPresenter_MembersInjector.injectDateOfBirthValidator(instance, dateOfBirthValidator());
      AccountPresenter_MembersInjector.injectBvnValidator(instance, bvnValidator());
      AccountPresenter_MembersInjector.injectAccountNoValidator(instance, accountNoValidator());
      AccountPresenter_MembersInjector.injectBankCodeValidator(instance, bankCodeValidator());
      AccountPresenter_MembersInjector.injectUrlValidator(instance, urlValidator());
      AccountPresenter_MembersInjector.injectMinimum100AccountPaymentValidator(instance, minimum100AccountPaymentValidator());
      AccountPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      AccountPresenter_MembersInjector.injectTransactionStatusChecker(instance, transactionStatusChecker());
      AccountPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      AccountPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      AccountPresenter_MembersInjector.injectPayloadToJsonConverter(instance, payloadToJsonConverterProvider.get());
      AccountPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * The USSD and bank-transfer presenters take the cached PayloadToJson rather than the converter.
   */
  private final class UssdSubcomponent implements UssdComponent {
    private UssdModule ussdModule;

    private UssdSubcomponent(UssdModule ussdModule) {

      this.ussdModule = Preconditions.checkNotNull(ussdModule);
    }

    private UssdPresenter createPresenter() {
      return injectUssdPresenter(
          UssdPresenter_Factory.newUssdPresenter(providesContextProvider.get()
              ,
          UssdModule_ProvidesContractFactory.proxyProvidesContract(ussdModule)
      ));
    }

    @Override
    public void inject(UssdFragment ussdFragment) {
      injectUssdFragment(ussdFragment);
    }

    private UssdFragment injectUssdFragment(UssdFragment instance) {
      UssdFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Six fields. EventLogger, AmountValidator and DeviceIdGetter are new per presenter;
     * PayloadToJson, PayloadEncryptor and NetworkRequestImpl are shared.
     */
    private UssdPresenter injectUssdPresenter(UssdPresenter instance) {
      UssdPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      UssdPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      UssdPresenter_MembersInjector.injectPayloadToJson(instance, payloadToJsonProvider.get());
      UssdPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      UssdPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      UssdPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      return instance;
    }
  }

  /**
   * Serves BankTransferFragment; its presenter is given the same field set as the USSD one, in a
   * different order.
   */
  private final class BankTransferSubcomponent implements BankTransferComponent {
    private BankTransferModule bankTransferModule;

    private BankTransferSubcomponent(BankTransferModule bankTransferModule) {

      this.bankTransferModule = Preconditions.checkNotNull(bankTransferModule);
    }

    private BankTransferPresenter createPresenter() {
      return injectBankTransferPresenter(
          BankTransferPresenter_Factory.newBankTransferPresenter(providesContextProvider.get(),
          BankTransferModule_ProvidesContractFactory.proxyProvidesContract(bankTransferModule)));
    }

    @Override
    public void inject(BankTransferFragment bankTransferFragment) {
      injectBankTransferFragment(bankTransferFragment);
    }

    private BankTransferFragment injectBankTransferFragment(BankTransferFragment instance) {
      BankTransferFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Same six dependencies as the USSD presenter.
     */
    private BankTransferPresenter injectBankTransferPresenter(BankTransferPresenter instance) {
      BankTransferPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      BankTransferPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      BankTransferPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      BankTransferPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      BankTransferPresenter_MembersInjector.injectPayloadToJson(instance, payloadToJsonProvider.get());
      BankTransferPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  private final class CardSubcomponent implements CardComponent {
    private CardModule cardModule;

    private CardSubcomponent(CardModule cardModule) {

      this.cardModule = Preconditions.checkNotNull(cardModule);
    }

    private CardPresenter createPresenter() {
      return injectCardPresenter(
          CardPresenter_Factory.newCardPresenter(providesContextProvider.get(),
          CardModule_ProvidesContractFactory.proxyProvidesContract(cardModule)));
    }

    @Override
    public void inject(CardFragment cardFragment) {
      injectCardFragment(cardFragment);
    }

    private CardFragment injectCardFragment(CardFragment instance) {
      CardFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * The Gson injected last is the same instance wrapped by the TransactionStatusChecker and
     * SharedPrefsRequestImpl injected earlier in this method.
     */
    private CardPresenter injectCardPresenter(CardPresenter instance) {
      CardPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      CardPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      CardPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      CardPresenter_MembersInjector.injectCvvValidator(instance, cvvValidator());
      CardPresenter_MembersInjector.injectEmailValidator(instance, emailValidator());
      CardPresenter_MembersInjector.injectCardExpiryValidator(instance, cardExpiryValidator());
      CardPresenter_MembersInjector.injectCardNoValidator(instance, cardNoValidator());
      CardPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      CardPresenter_MembersInjector.injectPhoneNumberObfuscator(instance, phoneNumberObfuscator());
      CardPresenter_MembersInjector.injectTransactionStatusChecker(instance, transactionStatusChecker());
      CardPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      CardPresenter_MembersInjector.injectSharedManager(instance, sharedManager());
      CardPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
      return instance;
    }
  }

  /**
   * The Zambia and Ghana presenters are the two that also get a NetworkValidator.
   */
  private final class ZambiaSubcomponent implements ZambiaComponent {
    private ZambiaModule zambiaModule;

    private ZambiaSubcomponent(ZambiaModule zambiaModule) {

      this.zambiaModule = Preconditions.checkNotNull(zambiaModule);
    }

    private ZmMobileMoneyPresenter createPresenter() {
      return injectZmMobileMoneyPresenter(
              ZmMobileMoneyPresenter_Factory.newZmMobileMoneyPresenter(providesContextProvider.get(),
                      ZambiaModule_ProvidesContractFactory.proxyProvidesContract(zambiaModule))
      );
    }

    @Override
    public void inject(ZmMobileMoneyFragment zmMobileMoneyFragment) {
      injectZmMobileMoneyFragment(zmMobileMoneyFragment);
    }

    private ZmMobileMoneyFragment injectZmMobileMoneyFragment(ZmMobileMoneyFragment instance) {
      ZmMobileMoneyFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Seven fields: the mobile money set of six plus a NetworkValidator, each validator new per
     * presenter.
     */
    private ZmMobileMoneyPresenter injectZmMobileMoneyPresenter(ZmMobileMoneyPresenter instance) {
      ZmMobileMoneyPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      ZmMobileMoneyPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectNetworkValidator(instance, networkValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      ZmMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      ZmMobileMoneyPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      return instance;
    }
  }

  /**
   * Same dependencies as the Zambia presenter, with the EventLogger set first instead of last.
   */
  private final class GhanaSubcomponent implements GhanaComponent {
    private GhanaModule ghanaModule;

    private GhanaSubcomponent(GhanaModule ghanaModule) {

      this.ghanaModule = Preconditions.checkNotNull(ghanaModule);
    }

    private GhMobileMoneyPresenter createPresenter() {
      return injectGhMobileMoneyPresenter(
          GhMobileMoneyPresenter_Factory.newGhMobileMoneyPresenter(providesContextProvider.get(),
          GhanaModule_ProvidesContractFactory.proxyProvidesContract(ghanaModule)));
    }

    @Override
    public void inject(GhMobileMoneyFragment ghMobileMoneyFragment) {
      injectGhMobileMoneyFragment(ghMobileMoneyFragment);
    }

    private GhMobileMoneyFragment injectGhMobileMoneyFragment(GhMobileMoneyFragment instance) {
      GhMobileMoneyFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private GhMobileMoneyPresenter injectGhMobileMoneyPresenter(GhMobileMoneyPresenter instance) {
      GhMobileMoneyPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      GhMobileMoneyPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      GhMobileMoneyPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      GhMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidator());
      GhMobileMoneyPresenter_MembersInjector.injectNetworkValidator(instance, networkValidator());
      GhMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      GhMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Its presenter gets the six-field mobile money set without a NetworkValidator.
   */
  private final class RwandaSubcomponent implements RwandaComponent {
    private RwandaModule rwandaModule;

    private RwandaSubcomponent(RwandaModule rwandaModule) {

      this.rwandaModule = Preconditions.checkNotNull(rwandaModule);
    }

    private RwfMobileMoneyPresenter createPresenter() {
      return injectRwfMobileMoneyPresenter(
          RwfMobileMoneyPresenter_Factory.newRwfMobileMoneyPresenter(providesContextProvider.get(),
          RwandaModule_ProvidesContractFactory.proxyProvidesContract(rwandaModule)));
    }

    @Override
    public void inject(RwfMobileMoneyFragment rwfMobileMoneyFragment) {
      injectRwfMobileMoneyFragment(rwfMobileMoneyFragment);
    }

    private RwfMobileMoneyFragment injectRwfMobileMoneyFragment(RwfMobileMoneyFragment instance) {
      RwfMobileMoneyFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private RwfMobileMoneyPresenter injectRwfMobileMoneyPresenter(RwfMobileMoneyPresenter instance) {
      RwfMobileMoneyPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      RwfMobileMoneyPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      RwfMobileMoneyPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      RwfMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidator());
      RwfMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      RwfMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Uganda wiring mirrors Rwanda: same factory shape and the same six presenter fields.
   */
  private final class UgandaSubcomponent implements UgandaComponent {
    private UgandaModule ugandaModule;

    private UgandaSubcomponent(UgandaModule ugandaModule) {

      this.ugandaModule = Preconditions.checkNotNull(ugandaModule);
    }

    private UgMobileMoneyPresenter createPresenter() {
      return injectUgMobileMoneyPresenter(
          UgMobileMoneyPresenter_Factory.newUgMobileMoneyPresenter(providesContextProvider.get(),
          UgandaModule_ProvidesContractFactory.proxyProvidesContract(ugandaModule)));
    }

    @Override
    public void inject(UgMobileMoneyFragment ugMobileMoneyFragment) {
      injectUgMobileMoneyFragment(ugMobileMoneyFragment);
    }

    private UgMobileMoneyFragment injectUgMobileMoneyFragment(UgMobileMoneyFragment instance) {
      UgMobileMoneyFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private UgMobileMoneyPresenter injectUgMobileMoneyPresenter(UgMobileMoneyPresenter instance) {
      UgMobileMoneyPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      UgMobileMoneyPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      UgMobileMoneyPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      UgMobileMoneyPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidator());
      UgMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      UgMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * M-Pesa wiring follows the same pattern: Context plus module contract, then six injected
   * fields.
   */
  private final class MpesaSubcomponent implements MpesaComponent {
    private MpesaModule mpesaModule;

    private MpesaSubcomponent(MpesaModule mpesaModule) {

      this.mpesaModule = Preconditions.checkNotNull(mpesaModule);
    }

    private MpesaPresenter createPresenter() {
      return injectMpesaPresenter(
          MpesaPresenter_Factory.newMpesaPresenter(providesContextProvider.get(),
          MpesaModule_ProvidesContractFactory.proxyProvidesContract(mpesaModule)));
    }

    @Override
    public void inject(MpesaFragment mpesaFragment) {
      injectMpesaFragment(mpesaFragment);
    }

    private MpesaFragment injectMpesaFragment(MpesaFragment instance) {
      MpesaFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private MpesaPresenter injectMpesaPresenter(MpesaPresenter instance) {
      MpesaPresenter_MembersInjector.injectEventLogger(instance, eventLogger());
      MpesaPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
      MpesaPresenter_MembersInjector.injectAmountValidator(instance, amountValidator());
      MpesaPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidator());
      MpesaPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetter());
      MpesaPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
      return instance;
    }
  }

  /**
   * Collects the three modules for the root component. Only AndroidModule has no default here,
   * because build() makes NetworkModule and EventLoggerModule with their no-argument constructors
   * when absent.
   */
  public static final class Builder {
    private EventLoggerModule eventLoggerModule;

    private NetworkModule networkModule;

    private AndroidModule androidModule;

    private Builder() {}

    /**
     * For example, builder().androidModule(m).build() fills in both defaults and succeeds, while
     * builder().build() throws IllegalStateException naming AndroidModule. The defaults are
     * assigned before that check, so they stay on the builder even after a failed build.
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (eventLoggerModule == null) {
        this.eventLoggerModule = new EventLoggerModule();
      }
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter passes its argument through Preconditions.checkNotNull before storing it. The setter returns this
     * so calls can be chained before build().
     */
    public Builder eventLoggerModule(EventLoggerModule eventLoggerModule) {
      this.eventLoggerModule = Preconditions.checkNotNull(eventLoggerModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Required: without this call build() throws, as there is no fallback AndroidModule.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }

  /**
   * None of the validator accessors below cache anything; each call returns a new instance, so no
   * two presenters share a validator.
   */
  @Override
  public AccountNoValidator accountNoValidator() {
    return new AccountNoValidator();
  }

  @Override
  public AmountValidator amountValidator() {
    return new AmountValidator();
  }

  @Override
  public BankCodeValidator bankCodeValidator() {
    return new BankCodeValidator();
  }

  @Override
  public BvnValidator bvnValidator() {
    return new BvnValidator();
  }

  @Override
  public CardExpiryValidator cardExpiryValidator() {
    return new CardExpiryValidator();
  }

  @Override
  public CardNoValidator cardNoValidator() {
    return new CardNoValidator();
  }

  @Override
  public CvvValidator cvvValidator() {
    return new CvvValidator();
  }

  @Override
  public DateOfBirthValidator dateOfBirthValidator() {
    return new DateOfBirthValidator();
  }

  @Override
  public EmailValidator emailValidator() {
    return new EmailValidator();
  }

  @Override
  public NetworkValidator networkValidator() {
    return new NetworkValidator();
  }

  @Override
  public PhoneValidator phoneValidator() {
    return new PhoneValidator();
  }

  @Override
  public UrlValidator urlValidator() {
    return new UrlValidator();
  }

  @Override
  public PhoneNumberObfuscator phoneNumberObfuscator() {
    return new PhoneNumberObfuscator();
  }

  /**
   * A new checker on each call, built around the shared Gson.
   */
  @Override
  public TransactionStatusChecker transactionStatusChecker() {
    return new TransactionStatusChecker(gsonProvider.get());
  }

  /**
   * The validator is constructed with one bankCodeValidator() result. Its BankCodeValidator field
   * is then set through the members injector from a second call, so it is fully populated when
   * returned.
   */
  @Override
  public BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator() {
    return injectBanksMinimum100AccountPaymentValidator(
        BanksMinimum100AccountPaymentValidator_Factory.newBanksMinimum100AccountPaymentValidator(
                bankCodeValidator()));
  }

  /**
   * Since bankCodeValidator() makes a new object per call, the injected field and the constructor
   * argument are distinct instances.
   */
  private BanksMinimum100AccountPaymentValidator injectBanksMinimum100AccountPaymentValidator(
      BanksMinimum100AccountPaymentValidator instance) {
    BanksMinimum100AccountPaymentValidator_MembersInjector.injectBankCodeValidator(instance, bankCodeValidator());
    return instance;
  }
}
