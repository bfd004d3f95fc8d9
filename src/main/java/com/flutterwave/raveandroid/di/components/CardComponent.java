/*
 * Subcomponent that injects CardFragment's fields; AppComponent.plus(CardModule) returns it.
 */
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.card.CardFragment;

public interface CardComponent {

    void inject(CardFragment cardFragment);
}
