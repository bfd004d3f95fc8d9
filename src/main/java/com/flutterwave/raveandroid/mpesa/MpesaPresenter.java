/*
 * Holds the Kenya presenter's collaborators and no logic. The constructor stores context and view,
 * and the six other fields stay null until every injector setter has run.
 */
package com.flutterwave.raveandroid.mpesa;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Presenter of the Kenya mobile money payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by MpesaPresenter_MembersInjector.
 */
public class MpesaPresenter {

    Context context;
    MpesaContract.View mView;

    /**
     * These fields are package-private because MpesaPresenter_MembersInjector in this package
     * assigns them directly, so making them private or moving the class would break it.
     */
    EventLogger eventLogger;
    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    PhoneValidator phoneValidator;
    DeviceIdGetter deviceIdGetter;
    PayloadEncryptor payloadEncryptor;

    public MpesaPresenter(Context context, MpesaContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
