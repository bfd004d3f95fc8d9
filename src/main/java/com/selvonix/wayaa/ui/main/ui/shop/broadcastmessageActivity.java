/*
 * Shows how many customers are selected, read once from SelvonixApp, above a pager whose three
 * broadcast fragments are created in the adapter's constructor. Because the count is read only in
 * onCreate, changing the selection while this screen is open does not update the text.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcast screen opened from customerprofile once customers are picked; the picked ids are kept by
 * SelvonixApp.setSelectedCustomers. Its tabs are the three broadcasts, each sent to those customers.
 */
public class broadcastmessageActivity extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broadcastmessage);
        setTitle("Broadcast");
        SelvonixApp app = (SelvonixApp) getApplicationContext();
        TextView countView = findViewById(R.id.selectedcustomerstext);
        // Example: three stored ids give "3 customers selected", and an empty selection shows 0.
        countView.setText(app.getSelectedCustomerIds().size() + " customers selected");

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabs);
        // Uses the activity's fragment manager, so the tab fragments live as long as this
        // activity.
        viewPager.setAdapter(new BroadcastPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Tab titles and fragments share indexes, so both lists change together.
     */
    static class BroadcastPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public BroadcastPagerAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT holds off-screen pages at STARTED, so only the
            // visible broadcast tab receives onResume.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragments.add(new confirmdeliverybroadcastFragment());
            titles.add("Delivery confirmation");
            fragments.add(new paymentreminderbroadcastFragment());
            titles.add("Payment reminder");
            fragments.add(new shareofferbroadcastFragment());
            titles.add("New offer");
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the instances built in the constructor. FragmentPagerAdapter calls this
            // only when no fragment for that position is already attached.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
