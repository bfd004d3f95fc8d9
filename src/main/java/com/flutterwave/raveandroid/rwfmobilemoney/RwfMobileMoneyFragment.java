/*
 * Rwanda payment screen type whose only state is the presenter set into it.
 */
package com.flutterwave.raveandroid.rwfmobilemoney;

import androidx.fragment.app.Fragment;

/**
 * The Rwanda mobile money payment screen. The host injects its presenter through the
 * RwandaComponent.
 */
public class RwfMobileMoneyFragment extends Fragment implements RwfMobileMoneyContract.View {

    /**
     * Package-private so RwfMobileMoneyFragment_MembersInjector can assign it; null until that
     * happens.
     */
    RwfMobileMoneyPresenter presenter;
}
