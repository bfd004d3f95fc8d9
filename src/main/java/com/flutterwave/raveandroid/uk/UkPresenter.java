/*
 * Holds the UK presenter's collaborators and no logic. It has five injected fields, with no phone
 * validator, and they are null until the injector runs.
 */
package com.flutterwave.raveandroid.uk;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Presenter of the UK bank payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by UkPresenter_MembersInjector.
 */
public class UkPresenter {

    Context context;
    UkContract.View mView;

    /**
     * Package-private so UkPresenter_MembersInjector in this package can assign them directly.
     */
    EventLogger eventLogger;
    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    DeviceIdGetter deviceIdGetter;
    PayloadEncryptor payloadEncryptor;

    public UkPresenter(Context context, UkContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
