/*
 * Links the ACH screen's Context and View, fixed when the presenter is built, to eight
 * collaborators assigned later through package-private fields. Each of the eight is null until its
 * inject method runs. Unlike AccountPresenter, it also holds a SharedPrefsRequestImpl, and its
 * only validator is the one for amounts.
 */
package com.flutterwave.raveandroid.ach;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Presenter of the ACH payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by AchPresenter_MembersInjector.
 */
public class AchPresenter {

    Context context;
    AchContract.View mView;

    /**
     * Named sharedMgr; the injector method injectSharedMgr follows this name, while CardPresenter
     * calls the same type sharedManager.
     */
    SharedPrefsRequestImpl sharedMgr;
    EventLogger eventLogger;
    AmountValidator amountValidator;
    NetworkRequestImpl networkRequest;
    TransactionStatusChecker transactionStatusChecker;
    DeviceIdGetter deviceIdGetter;
    PayloadToJsonConverter payloadToJsonConverter;
    PayloadEncryptor payloadEncryptor;

    /**
     * Keeps both arguments as given; AchPresenter_Factory.newAchPresenter is the shown caller.
     */
    public AchPresenter(Context context, AchContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
