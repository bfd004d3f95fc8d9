/*
 * Implements AccountContract.View, so one object is both the screen and the View passed to
 * AccountPresenter; its presenter is null until AccountFragment_MembersInjector sets it.
 */
package com.flutterwave.raveandroid.account;

import androidx.fragment.app.Fragment;

/**
 * The bank account payment screen. The host injects its presenter through the
 * AccountComponent.
 */
public class AccountFragment extends Fragment implements AccountContract.View {

    AccountPresenter presenter;
}
