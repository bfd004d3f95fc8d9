/*
 * Gathers what the bank account screen works with: two values fixed by the constructor and fifteen
 * collaborators assigned one field at a time afterwards. None of the fifteen has an initializer,
 * so each is null until its own inject method has run. Any code that uses the presenter must
 * therefore run after every inject call, or it will meet null fields.
 */
package com.flutterwave.raveandroid.account;

import android.content.Context;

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

/**
 * Presenter of the bank account payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by AccountPresenter_MembersInjector.
 */
public class AccountPresenter {

    /**
     * Set only by the constructor; no inject method replaces either of these two.
     */
    Context context;
    AccountContract.View mView;

    /**
     * Package-private so the injector in this package can write it; this and every field below
     * stays null until its inject method runs.
     */
    EmailValidator emailValidator;
    AmountValidator amountValidator;
    PhoneValidator phoneValidator;
    DateOfBirthValidator dateOfBirthValidator;
    BvnValidator bvnValidator;
    AccountNoValidator accountNoValidator;
    BankCodeValidator bankCodeValidator;
    UrlValidator urlValidator;
    /**
     * The field name drops the Banks prefix of its type, and the injector method
     * injectMinimum100AccountPaymentValidator follows the field name, not the type.
     */
    BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator;
    DeviceIdGetter deviceIdGetter;
    TransactionStatusChecker transactionStatusChecker;
    /**
     * Declared as the concrete NetworkRequestImpl, so only that class or a subclass can be
     * injected.
     */
    NetworkRequestImpl networkRequest;
    EventLogger eventLogger;
    PayloadToJsonConverter payloadToJsonConverter;
    PayloadEncryptor payloadEncryptor;

    /**
     * Stores both arguments as given, with no null checks;
     * AccountPresenter_Factory.newAccountPresenter calls this.
     */
    public AccountPresenter(Context context, AccountContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
