/*
 * Adds no fields of its own; it only hosts a two-tab pager inside a dialog. Unlike
 * requestpaymentpopup it reads no arguments, because the product details are expected on
 * SelvonixApp before it is shown. The tab fragments belong to the dialog's child fragment manager.
 */
package com.selvonix.wayaa.ui.main.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Request-payment dialog for one product, opened from a product tile. The tile stores the
 * product's name, price and image on SelvonixApp first; both tabs read them from there.
 */
public class requestpaymentprefilled extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if ((getDialog() != null) && (getDialog().getWindow() != null)) {
            // A tap outside closes the dialog; the checks skip this step when no dialog or window
            // exists.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View rootView = inflater.inflate(R.layout.requestpaymentprefilled, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.view_pager);
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        // The tab fragments belong to this dialog's child fragment manager and close with it.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        // Tab labels come from TabAdapter.getPageTitle once the pager is attached to the tab
        // layout.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    /** Position 0 requests an instant mobile-money payment, position 1 sends a payment link. */
    static class TabAdapter extends FragmentStatePagerAdapter {
        /**
         * Parallel lists filled only in the constructor. getPageTitle indexes titles by pager
         * position, so adding a fragment without a matching title would throw
         * IndexOutOfBoundsException.
         */
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
            fragments.add(new requestpaytabfilled1());
            titles.add("Instant payment");
            fragments.add(new requestpaytabfilled2());
            titles.add("Payment link");
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The fragments are created with each adapter, so every new dialog gets fresh tab
            // fragments.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
