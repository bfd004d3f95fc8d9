/*
 * Web verification screen type whose only state is the presenter set into it.
 */
package com.flutterwave.raveandroid.verification.web;

import androidx.fragment.app.Fragment;

/**
 * The web verification screen. The host injects its presenter through the WebComponent.
 */
public class WebFragment extends Fragment implements WebContract.View {

    /**
     * Package-private so WebFragment_MembersInjector can assign it; null until then.
     */
    WebPresenter presenter;
}
