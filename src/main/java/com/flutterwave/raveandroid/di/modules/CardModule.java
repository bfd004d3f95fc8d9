/*
 * Keeps the card screen's view passed at construction and returns that same object from
 * providesContract, unchanged and unchecked.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

/**
 * Gives the card subcomponent the screen it serves.
 */
public class CardModule {

    private final CardContract.View view;

    public CardModule(CardContract.View view) {
        this.view = view;
    }

    public CardContract.View providesContract() {
        return view;
    }
}
