/*
 * Holds the South African bank presenter's collaborators and no logic. Unlike the mobile money
 * presenters it has no phone validator, but it adds a transaction status checker and a shared
 * preferences helper. All seven of these fields are null until injection.
 */
package com.flutterwave.raveandroid.sabankaccount;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Presenter of the South African bank account payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by SaBankAccountPresenter_MembersInjector.
 */
public class SaBankAccountPresenter {

    Context context;
    SaBankAccountContract.View mView;

    /**
     * Package-private so SaBankAccountPresenter_MembersInjector can assign them from this package;
     * renaming any of them breaks that injector.
     */
    EventLogger eventLogger;
    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    DeviceIdGetter deviceIdGetter;
    PayloadEncryptor payloadEncryptor;
    TransactionStatusChecker transactionStatusChecker;
    SharedPrefsRequestImpl sharedMgr;

    public SaBankAccountPresenter(Context context, SaBankAccountContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
