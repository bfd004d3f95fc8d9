/*
 * Holds the USSD presenter's collaborators and no logic. It is the only presenter here with a
 * PayloadToJson and it has no phone validator. Its six injected fields are null until the injector
 * runs.
 */
package com.flutterwave.raveandroid.ussd;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Presenter of the USSD payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by UssdPresenter_MembersInjector.
 */
public class UssdPresenter {

    Context context;
    UssdContract.View mView;

    /**
     * Package-private because UssdPresenter_MembersInjector assigns them directly, so they must
     * keep these names and this package.
     */
    EventLogger eventLogger;
    AmountValidator amountValidator;
    PayloadToJson payloadToJson;
    PayloadEncryptor payloadEncryptor;
    DeviceIdGetter deviceIdGetter;
    NetworkRequestImpl networkRequest;

    public UssdPresenter(Context context, UssdContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
