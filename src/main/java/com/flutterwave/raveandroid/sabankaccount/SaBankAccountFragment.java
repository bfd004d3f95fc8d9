/*
 * South African bank account screen type that holds only the presenter set into it.
 */
package com.flutterwave.raveandroid.sabankaccount;

import androidx.fragment.app.Fragment;

/**
 * The South African bank account payment screen. The host injects its presenter through the
 * SaBankComponent.
 */
public class SaBankAccountFragment extends Fragment implements SaBankAccountContract.View {

    /**
     * Package-private so SaBankAccountFragment_MembersInjector can assign it directly; null until
     * that injector runs.
     */
    SaBankAccountPresenter presenter;
}
