/*
 * Acts as both the bank transfer screen and its BankTransferContract.View; its presenter stays
 * null until BankTransferFragment_MembersInjector assigns it.
 */
package com.flutterwave.raveandroid.banktransfer;

import androidx.fragment.app.Fragment;

/**
 * The bank transfer payment screen. The host injects its presenter through the
 * BankTransferComponent.
 */
public class BankTransferFragment extends Fragment implements BankTransferContract.View {

    BankTransferPresenter presenter;
}
