/*
 * Holds the card screen's Context and View, fixed by the constructor, and thirteen more fields
 * that the constructor leaves null until something in this package assigns them. Besides its
 * validators for card number, expiry date and CVV, it keeps a Gson of its own and a
 * SharedPrefsRequestImpl. Code reading any of the thirteen must run after they are set.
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

/**
 * Presenter of the card payment screen. It is built from the Context and the screen's view;
 * the fields below are then set by CardPresenter_MembersInjector.
 */
public class CardPresenter {

    Context context;
    CardContract.View mView;

    EventLogger eventLogger;
    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    CvvValidator cvvValidator;
    EmailValidator emailValidator;
    CardExpiryValidator cardExpiryValidator;
    CardNoValidator cardNoValidator;
    DeviceIdGetter deviceIdGetter;
    PhoneNumberObfuscator phoneNumberObfuscator;
    TransactionStatusChecker transactionStatusChecker;
    PayloadEncryptor payloadEncryptor;
    /**
     * Called sharedManager here but sharedMgr in AchPresenter, although both hold a
     * SharedPrefsRequestImpl.
     */
    SharedPrefsRequestImpl sharedManager;
    /**
     * Held directly, next to the Gson inside TransactionStatusChecker; whether the two are the
     * same object depends on who assigns them.
     */
    Gson gson;

    /**
     * Stores both arguments as given and sets nothing else.
     */
    public CardPresenter(Context context, CardContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
