/*
 * Serves as the barter screen and as its BarterContract.View; the presenter is null until
 * BarterFragment_MembersInjector sets it.
 */
package com.flutterwave.raveandroid.barter;

import androidx.fragment.app.Fragment;

/**
 * The barter payment screen. The host injects its presenter through the
 * BarterComponent.
 */
public class BarterFragment extends Fragment implements BarterContract.View {

    BarterPresenter presenter;
}
