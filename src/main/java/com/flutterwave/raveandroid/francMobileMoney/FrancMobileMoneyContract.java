/*
 * Declares the View role the franc screen plays toward its presenter; View has no methods, so any
 * object can fill it.
 */
package com.flutterwave.raveandroid.francMobileMoney;

/**
 * What the franc mobile money presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the FrancModule is built.
 */
public interface FrancMobileMoneyContract {

    interface View {
    }
}
