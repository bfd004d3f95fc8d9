/*
 * Dialog that pages between slightly_insane_automaton and BrandedAdapterFragment under two tabs.
 * As in uploadmenuJanja, onCreate stores the instance in a static field and getInstance hands it
 * out, so a page can call closeAutomoton on the dialog that contains it. The pages live in the
 * child fragment manager and are created once per adapter.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Context;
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
 * "Preview on WhatsApp" dialog: one tab to join the bot on WhatsApp, one to get a branded bot. It
 * keeps the most recently created instance so its pages can close it.
 */
public class wwAutomaton extends DialogFragment {
    private static wwAutomaton instance;
    Context context;
    private ViewPager viewPager;
    TabLayout tabLayout;

    public static wwAutomaton getInstance() {
        return instance;
    }

    /**
     * Dismisses through getDialog(), so the fragment must be showing as a dialog at the time of
     * the call.
     */
    public void closeAutomoton() {
        this.getDialog().dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A tap outside the dialog closes it.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View rootView = inflater.inflate(R.layout.wwautomaton, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        AutomatonPagerAdapter adapter = new AutomatonPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    static class AutomatonPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        /**
         * Pages and titles are added in pairs, so tab 0 is "Join on WhatsApp" with
         * slightly_insane_automaton and tab 1 is "Get branded". Adding one without the other would
         * mismatch every later tab.
         */
        public AutomatonPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new slightly_insane_automaton());
            titles.add("Join on WhatsApp");
            fragments.add(new BrandedAdapterFragment());
            titles.add("Get branded");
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
