/*
 * Uganda payment screen type whose only state is the presenter set into it.
 */
package com.flutterwave.raveandroid.ugmobilemoney;

import androidx.fragment.app.Fragment;

/**
 * The Uganda mobile money payment screen. The host injects its presenter through the
 * UgandaComponent.
 */
public class UgMobileMoneyFragment extends Fragment implements UgMobileMoneyContract.View {

    /**
     * Package-private so UgMobileMoneyFragment_MembersInjector can assign it; null until that
     * injector runs.
     */
    UgMobileMoneyPresenter presenter;
}
