/*
 * Holds the Zambia mobile money presenter in a field that stays null until
 * ZmMobileMoneyFragment_MembersInjector.injectPresenter assigns it.
 */
package com.flutterwave.raveandroid.zmmobilemoney;

import androidx.fragment.app.Fragment;

/**
 * The Zambia mobile money payment screen. The host injects its presenter through the
 * ZambiaComponent.
 */
public class ZmMobileMoneyFragment extends Fragment implements ZmMobileMoneyContract.View {

    ZmMobileMoneyPresenter presenter;
}
