/*
 * UK bank payment screen type that holds only the presenter set into it.
 */
package com.flutterwave.raveandroid.uk;

import androidx.fragment.app.Fragment;

/**
 * The UK bank payment screen. The host injects its presenter through the
 * UkComponent.
 */
public class UkFragment extends Fragment implements UkContract.View {

    /**
     * Package-private so UkFragment_MembersInjector can assign it; null until then.
     */
    UkPresenter presenter;
}
