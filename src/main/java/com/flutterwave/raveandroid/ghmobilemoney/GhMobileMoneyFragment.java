/*
 * A Fragment that serves as its own contract View; its presenter field stays null until
 * GhMobileMoneyFragment_MembersInjector.injectPresenter sets it.
 */
package com.flutterwave.raveandroid.ghmobilemoney;

import androidx.fragment.app.Fragment;

/**
 * The Ghana mobile money payment screen. The host injects its presenter through the
 * GhanaComponent.
 */
public class GhMobileMoneyFragment extends Fragment implements GhMobileMoneyContract.View {

    GhMobileMoneyPresenter presenter;
}
