/*
 * Names the view type that the Zambia mobile money presenter holds; the View interface asks for no
 * methods.
 */
package com.flutterwave.raveandroid.zmmobilemoney;

/**
 * What the Zambia mobile money presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the ZambiaModule is built.
 */
public interface ZmMobileMoneyContract {

    interface View {
    }
}
