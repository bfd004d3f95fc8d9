/*
 * Kenya payment screen type that holds only the presenter set into it.
 */
package com.flutterwave.raveandroid.mpesa;

import androidx.fragment.app.Fragment;

/**
 * The Kenya mobile money payment screen. The host injects its presenter through the
 * MpesaComponent.
 */
public class MpesaFragment extends Fragment implements MpesaContract.View {

    /**
     * Package-private so MpesaFragment_MembersInjector can assign it directly; null until that
     * injector runs.
     */
    MpesaPresenter presenter;
}
