/*
 * Pairs the bank transfer screen's Context and View with six collaborators assigned later, each
 * null until its inject method runs. It has no TransactionStatusChecker. It holds PayloadToJson
 * instead of the PayloadToJsonConverter used by the account and ACH presenters.
 */
package com.flutterwave.raveandroid.banktransfer;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Presenter of the bank transfer payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by BankTransferPresenter_MembersInjector.
 */
public class BankTransferPresenter {

    Context context;
    BankTransferContract.View mView;

    EventLogger eventLogger;
    AmountValidator amountValidator;
    NetworkRequestImpl networkRequest;
    DeviceIdGetter deviceIdGetter;
    /**
     * A PayloadToJson, not a PayloadToJsonConverter; the two types are built by separate factories
     * and cannot replace each other.
     */
    PayloadToJson payloadToJson;
    PayloadEncryptor payloadEncryptor;

    /**
     * Stores both arguments without checking them.
     */
    public BankTransferPresenter(Context context, BankTransferContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
