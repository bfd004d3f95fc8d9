/*
 * Holds the Context and the screen view for Zambia mobile money, plus seven collaborators: the
 * network request, the amount, phone and network validators, the device id getter, the payload
 * encryptor and the event logger. The constructor takes only the first two, so the other seven
 * stay null until their inject methods run.
 */
package com.flutterwave.raveandroid.zmmobilemoney;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Presenter of the Zambia mobile money payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by ZmMobileMoneyPresenter_MembersInjector.
 */
public class ZmMobileMoneyPresenter {

    /**
     * Stored as given at construction, with no null check.
     */
    Context context;
    ZmMobileMoneyContract.View mView;

    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    PhoneValidator phoneValidator;
    NetworkValidator networkValidator;
    DeviceIdGetter deviceIdGetter;
    PayloadEncryptor payloadEncryptor;
    EventLogger eventLogger;

    public ZmMobileMoneyPresenter(Context context, ZmMobileMoneyContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
