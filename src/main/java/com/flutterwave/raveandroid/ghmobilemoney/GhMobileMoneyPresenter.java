/*
 * Holds the Context and the screen's view, both fixed at construction, and the services it works
 * with, which arrive later one by one.
 */
package com.flutterwave.raveandroid.ghmobilemoney;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Presenter of the Ghana mobile money payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by GhMobileMoneyPresenter_MembersInjector.
 */
public class GhMobileMoneyPresenter {

    Context context;
    GhMobileMoneyContract.View mView;

    /**
     * These seven fields stay null between construction and injection, so neither the constructor
     * nor anything it calls may use them. NetworkValidator is the one field the franc presenter
     * does not have.
     */
    EventLogger eventLogger;
    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    PhoneValidator phoneValidator;
    NetworkValidator networkValidator;
    DeviceIdGetter deviceIdGetter;
    PayloadEncryptor payloadEncryptor;

    /**
     * Only the context and view are taken here; GhMobileMoneyPresenter_Factory is the code shown
     * calling this constructor.
     */
    public GhMobileMoneyPresenter(Context context, GhMobileMoneyContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
