/*
 * Serves as both the ACH screen and its AchContract.View; the presenter field is null until
 * AchFragment_MembersInjector sets it.
 */
package com.flutterwave.raveandroid.ach;

import androidx.fragment.app.Fragment;

/**
 * The ACH payment screen. The host injects its presenter through the
 * AchComponent.
 */
public class AchFragment extends Fragment implements AchContract.View {

    AchPresenter presenter;
}
