/*
 * Subcomponent that injects verification.web.WebFragment's fields; AppComponent.plus(WebModule)
 * returns it.
 */
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.verification.web.WebFragment;

public interface WebComponent {

    void inject(WebFragment webFragment);
}
