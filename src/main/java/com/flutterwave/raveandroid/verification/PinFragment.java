/*
 * Screen that holds only an EventLogger, set by its members injector.
 */
package com.flutterwave.raveandroid.verification;

import androidx.fragment.app.Fragment;

import com.flutterwave.raveandroid.data.EventLogger;

public class PinFragment extends Fragment {

    EventLogger logger;
}
