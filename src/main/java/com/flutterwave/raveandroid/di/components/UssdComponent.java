/*
 * Subcomponent that injects UssdFragment's fields; AppComponent.plus(UssdModule) returns it.
 */
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ussd.UssdFragment;

public interface UssdComponent {

    void inject(UssdFragment ussdFragment);
}
