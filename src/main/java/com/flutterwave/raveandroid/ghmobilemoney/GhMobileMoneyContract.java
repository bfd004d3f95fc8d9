/*
 * Declares the View role the Ghana screen plays toward its presenter; View has no methods, so any
 * object can fill it.
 */
package com.flutterwave.raveandroid.ghmobilemoney;

/**
 * What the Ghana mobile money presenter and its screen know of each other. The screen is
 * handed to the presenter as the View when the GhanaModule is built.
 */
public interface GhMobileMoneyContract {

    interface View {
    }
}
