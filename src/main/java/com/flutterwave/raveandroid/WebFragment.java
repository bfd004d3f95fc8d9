/*
 * An AndroidX fragment whose event logger is assigned afterwards by WebFragment_MembersInjector,
 * not through a constructor.
 */
package com.flutterwave.raveandroid;

import androidx.fragment.app.Fragment;

import com.flutterwave.raveandroid.data.EventLogger;

public class WebFragment extends Fragment {

    EventLogger logger;
}
