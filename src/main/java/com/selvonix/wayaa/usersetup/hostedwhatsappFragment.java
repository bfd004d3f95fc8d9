/*
 * Fragment for one setup page that puts a fixed title and instruction text into the shared setup
 * page layout; it keeps no state and sends no requests.
 */
package com.selvonix.wayaa.usersetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvonix.wayaa.R;

/**
 * "WhatsApp API" setup page: a hosted WhatsApp Business API number is connected by the support
 * team, so the page tells the merchant how to ask for it.
 */
public class hostedwhatsappFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.setuppage, container, false);
        ((TextView) rootView.findViewById(R.id.setuppage_title)).setText("Hosted WhatsApp API");
        ((TextView) rootView.findViewById(R.id.setuppage_text)).setText("Contact support to connect a hosted WhatsApp Business API number to your bot.");
        return rootView;
    }
}
