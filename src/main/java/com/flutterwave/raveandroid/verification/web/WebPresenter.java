/*
 * Keeps the web verification view given at construction and a network request that is filled in
 * afterwards.
 */
package com.flutterwave.raveandroid.verification.web;

import com.flutterwave.raveandroid.data.NetworkRequestImpl;

/**
 * Presenter of the web verification screen. It is built from the screen's view; the network
 * request is then set by WebPresenter_MembersInjector.
 */
public class WebPresenter {

    WebContract.View mView;

    /**
     * Null until injected.
     */
    NetworkRequestImpl networkRequest;

    public WebPresenter(WebContract.View mView) {
        this.mView = mView;
    }
}
