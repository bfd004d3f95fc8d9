/*
 * Holds the Rwanda presenter's collaborators and no logic. Construction stores only context and
 * view, and the remaining six fields are null until the injector's setters run.
 */
package com.flutterwave.raveandroid.rwfmobilemoney;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Presenter of the Rwanda mobile money payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by RwfMobileMoneyPresenter_MembersInjector.
 */
public class RwfMobileMoneyPresenter {

    Context context;
    RwfMobileMoneyContract.View mView;

    /**
     * These fields are package-private because RwfMobileMoneyPresenter_MembersInjector assigns
     * them directly from this package, so renaming them or making them private breaks that
     * injector.
     */
    EventLogger eventLogger;
    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    PhoneValidator phoneValidator;
    DeviceIdGetter deviceIdGetter;
    PayloadEncryptor payloadEncryptor;

    public RwfMobileMoneyPresenter(Context context, RwfMobileMoneyContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
