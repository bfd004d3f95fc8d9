/*
 * Subcomponent that injects AccountFragment's fields; AppComponent.plus(AccountModule) returns it.
 */
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.account.AccountFragment;

public interface AccountComponent {

    void inject(AccountFragment accountFragment);
}
