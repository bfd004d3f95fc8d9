/*
 * Holds the barter screen's Context and View from the constructor, plus four collaborators set
 * afterwards. It has the fewest fields of the presenters: no event logger, transaction status
 * checker or JSON helper, only the network request, amount validator, device id getter and payload
 * encryptor.
 */
package com.flutterwave.raveandroid.barter;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Presenter of the barter payment screen. It is built from the Context and the
 * screen's view; the fields below are then set by BarterPresenter_MembersInjector.
 */
public class BarterPresenter {

    Context context;
    BarterContract.View mView;

    NetworkRequestImpl networkRequest;
    AmountValidator amountValidator;
    DeviceIdGetter deviceIdGetter;
    PayloadEncryptor payloadEncryptor;

    /**
     * Keeps both arguments unchanged; BarterPresenter_Factory is the shown caller.
     */
    public BarterPresenter(Context context, BarterContract.View mView) {
        this.context = context;
        this.mView = mView;
    }
}
