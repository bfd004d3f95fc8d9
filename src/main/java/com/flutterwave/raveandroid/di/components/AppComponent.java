/*
 * Declares the root injection graph of the payment module and what it offers. The inject methods
 * fill the fields of the activity and of screens that need no view of their own in the graph. Each
 * plus method takes a module holding one payment screen's view and returns the subcomponent that
 * injects that screen. The remaining methods are getters for shared helpers, validators, network
 * and storage objects, Gson and the event logger, for code that is not injected. A screen's module
 * must be built with its view before plus is called, because the subcomponent takes the view only
 * from that module.
 */
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.PhoneNumberObfuscator;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.WebFragment;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AchModule;
import com.flutterwave.raveandroid.di.modules.BankTransferModule;
import com.flutterwave.raveandroid.di.modules.BarterModule;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.di.modules.FrancModule;
import com.flutterwave.raveandroid.di.modules.GhanaModule;
import com.flutterwave.raveandroid.di.modules.MpesaModule;
import com.flutterwave.raveandroid.di.modules.RwandaModule;
import com.flutterwave.raveandroid.di.modules.SaBankModule;
import com.flutterwave.raveandroid.di.modules.UgandaModule;
import com.flutterwave.raveandroid.di.modules.UkModule;
import com.flutterwave.raveandroid.di.modules.UssdModule;
import com.flutterwave.raveandroid.di.modules.WebModule;
import com.flutterwave.raveandroid.di.modules.ZambiaModule;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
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
import com.flutterwave.raveandroid.verification.OTPFragment;
import com.flutterwave.raveandroid.verification.PinFragment;

import com.google.gson.Gson;

/**
 * The payment module's object graph. A host builds it with DaggerAppComponent.builder(), injects
 * the activity and the verification fragments directly, and each payment screen through the
 * subcomponent that plus(its module) returns.
 */
public interface AppComponent {

    /**
     * The activity is injected straight from this graph and needs no module.
     */
    void inject(RavePayActivity ravePayActivity);

    /**
     * This WebFragment is com.flutterwave.raveandroid.WebFragment, a different class from the
     * verification.web.WebFragment that WebComponent injects.
     */
    void inject(WebFragment webFragment);

    /**
     * The three verification screens are injected here directly, not through a subcomponent with a
     * module of their own.
     */
    void inject(AVSVBVFragment avsvbvFragment);

    void inject(OTPFragment otpFragment);

    void inject(PinFragment pinFragment);

    /**
     * Each call returns a subcomponent tied to the view in the given module. A screen recreated as
     * a new fragment needs a new module and a new call, or it would be served the old view.
     */
    AccountComponent plus(AccountModule accountModule);

    AchComponent plus(AchModule achModule);

    BankTransferComponent plus(BankTransferModule bankTransferModule);

    BarterComponent plus(BarterModule barterModule);

    CardComponent plus(CardModule cardModule);

    FrancComponent plus(FrancModule francModule);

    GhanaComponent plus(GhanaModule ghanaModule);

    MpesaComponent plus(MpesaModule mpesaModule);

    RwandaComponent plus(RwandaModule rwandaModule);

    SaBankComponent plus(SaBankModule saBankModule);

    UgandaComponent plus(UgandaModule ugandaModule);

    UkComponent plus(UkModule ukModule);

    UssdComponent plus(UssdModule ussdModule);

    WebComponent plus(WebModule webModule);

    ZambiaComponent plus(ZambiaModule zambiaModule);

    /**
     * The getters from here on let code that is not injected take the graph's objects by type; a
     * method's name does not affect which object it returns.
     */
    AccountNoValidator accountNoValidator();

    AmountValidator amountValidator();

    BankCodeValidator bankCodeValidator();

    BvnValidator bvnValidator();

    CardExpiryValidator cardExpiryValidator();

    CardNoValidator cardNoValidator();

    CvvValidator cvvValidator();

    DateOfBirthValidator dateOfBirthValidator();

    EmailValidator emailValidator();

    NetworkValidator networkValidator();

    PhoneValidator phoneValidator();

    UrlValidator urlValidator();

    /**
     * This getter is named minimum100AccountPaymentValidator rather than after its type, so
     * callers must use that name.
     */
    BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator();

    DeviceIdGetter deviceIdGetter();

    /**
     * networkImpl and sharedManager return NetworkRequestImpl and SharedPrefsRequestImpl; their
     * names do not follow the types.
     */
    NetworkRequestImpl networkImpl();

    SharedPrefsRequestImpl sharedManager();

    PayloadToJsonConverter payloadToJsonConverter();

    PayloadEncryptor payloadEncryptor();

    PayloadToJson payloadToJson();

    Gson gson();

    EventLogger eventLogger();

    PhoneNumberObfuscator phoneNumberObfuscator();

    TransactionStatusChecker transactionStatusChecker();
}
