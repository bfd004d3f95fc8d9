/*
 * Subcomponent that injects GhMobileMoneyFragment's fields; AppComponent.plus(GhanaModule) returns
 * it.
 */
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment;

public interface GhanaComponent {

    void inject(GhMobileMoneyFragment ghMobileMoneyFragment);
}
