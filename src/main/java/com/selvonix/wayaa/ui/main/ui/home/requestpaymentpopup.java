/*
 * Turns the accounts array from the arguments into short labels for a plain list, then places a
 * one-tab pager beneath it whose fragment belongs to the dialog's child fragment manager. Missing
 * arguments or malformed JSON leave the list empty or only partly filled, but the tab still
 * appears.
 */
package com.selvonix.wayaa.ui.main.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvonix.wayaa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request-payment dialog, opened from the drawer's button and the dashboard. Its argument
 * "VALUE_ARRAY" is the merchant's accounts array (JSON) from the account information reply; the
 * accounts that can receive the payment are listed above the tab that sends a payment link.
 */
public class requestpaymentpopup extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ((getDialog() != null) && (getDialog().getWindow() != null)) {
            // Lets a tap outside close the dialog. The null checks skip this step when there is no
            // dialog or window, as happens when the fragment is not shown as a dialog.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View rootView = inflater.inflate(R.layout.requestpaymentpopup, container, false);

        List<String> accounts = new ArrayList<>();
        // With no arguments, or no VALUE_ARRAY key, the value is null, so parsing is skipped and
        // the list stays empty.
        String valueArray = getArguments() != null ? getArguments().getString("VALUE_ARRAY") : null;
        if (valueArray != null) {
            try {
                JSONArray jsonArray = new JSONArray(valueArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject account = jsonArray.getJSONObject(i);
                    // optString returns an empty string for a missing key, so an account without
                    // account_number shows only its type followed by xx.
                    String number = account.optString("account_number");
                    // Only the last four characters of the account number are shown.
                    if (number.length() > 4) {
                        number = number.substring(number.length() - 4);
                    }
                    // Example: type savings with number 1234567890 gives the label "savings
                    // xx7890", while a number of four characters or fewer is shown whole.
                    accounts.add(account.optString("account_type") + " xx" + number);
                }
            } catch (JSONException e) {
                // An error on any element stops the loop, but the labels built before it are kept
                // and still listed.
                Log.e("errorIs", "error" + e.getMessage());
            }
        }

        ListView accountList = rootView.findViewById(R.id.requestpayment_accounts);
        // simple_list_item_1 shows each label as one text row. requireContext succeeds here
        // because onCreateView runs while the fragment is attached.
        accountList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, accounts));

        ViewPager viewPager = rootView.findViewById(R.id.view_pager);
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        // The tab fragments belong to this dialog's child fragment manager and close with it.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    /** The free-form tab: a payment link for any customer, product and amount. */
    static class TabAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments and titles share indexes, and getCount follows fragments, so both lists must
         * always grow together.
         */
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
            fragments.add(new requestpaymenttab2());
            titles.add("Send payment link");
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in the constructor, so the pager receives the same
            // fragment object for this position on every call.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
