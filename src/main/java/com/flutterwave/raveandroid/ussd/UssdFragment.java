/*
 * USSD payment screen type whose only state is the presenter set into it.
 */
package com.flutterwave.raveandroid.ussd;

import androidx.fragment.app.Fragment;

/**
 * The USSD payment screen. The host injects its presenter through the
 * UssdComponent.
 */
public class UssdFragment extends Fragment implements UssdContract.View {

    /**
     * Package-private so UssdFragment_MembersInjector can assign it; null until then.
     */
    UssdPresenter presenter;
}
