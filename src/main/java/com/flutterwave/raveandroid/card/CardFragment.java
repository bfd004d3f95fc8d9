/*
 * Acts as both the card screen and its CardContract.View; its presenter is null until
 * CardFragment_MembersInjector assigns it.
 */
package com.flutterwave.raveandroid.card;

import androidx.fragment.app.Fragment;

/**
 * The card payment screen. The host injects its presenter through the CardComponent.
 */
public class CardFragment extends Fragment implements CardContract.View {

    CardPresenter presenter;
}
