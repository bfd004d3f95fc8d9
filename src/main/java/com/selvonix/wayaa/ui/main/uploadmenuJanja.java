/*
 * Single-page dialog that hosts uploadmenuAdapterFragment under an "Upload products" tab, built on
 * the same wwautomaton layout that wwAutomaton uses. onCreate records the instance in a static
 * field, and getInstance returns it so that code holding no reference can still call
 * closeAutomoton.
 */
package com.selvonix.wayaa.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Upload-menu dialog: its page leads on to the WhatsApp preview. It keeps the most recently
 * created instance so its page can close it.
 */
public class uploadmenuJanja extends DialogFragment {
    private static uploadmenuJanja instance;
    private ViewPager viewPager;
    TabLayout tabLayout;

    public static uploadmenuJanja getInstance() {
        return instance;
    }

    /**
     * This goes through getDialog(), so it must be called while this fragment is being shown as a
     * dialog.
     */
    public void closeAutomoton() {
        this.getDialog().dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Lets a tap outside the dialog close it.
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Shares the wwautomaton layout, which supplies the view_pager and tabs ids used below.
        View rootView = inflater.inflate(R.layout.wwautomaton, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        UploadPagerAdapter adapter = new UploadPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    /**
     * The page is built once in the constructor, and getItem returns that same instance. fragments
     * and titles are parallel lists, so position n uses entry n of both, and getCount bounds both.
     */
    static class UploadPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public UploadPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new uploadmenuAdapterFragment());
            titles.add("Upload products");
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
