/*
 * A Fragment that serves as its own contract View; its presenter field stays null until
 * FrancMobileMoneyFragment_MembersInjector.injectPresenter sets it.
 */
package com.flutterwave.raveandroid.francMobileMoney;

import androidx.fragment.app.Fragment;

/**
 * The franc mobile money payment screen. The host injects its presenter through the
 * FrancComponent.
 */
public class FrancMobileMoneyFragment extends Fragment implements FrancMobileMoneyContract.View {

    FrancMobileMoneyPresenter presenter;
}
