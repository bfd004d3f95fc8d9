/*
 * Activity that shows the SetupPagerAdapter pages in a ViewPager with matching tabs.
 */
package com.selvonix.wayaa.usersetup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvonix.wayaa.R;

import adapters.SetupPagerAdapter;

/**
 * Bot setup after a subscription is paid: the channel setup pages (WhatsApp Cloud, hosted WhatsApp
 * API, Messenger) in tabs.
 */
public class botsetupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.botsetupactivity);

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The adapter gets the activity's fragment manager and this activity, and the tabs take
        // their titles and order from it.
        viewPager.setAdapter(new SetupPagerAdapter(getSupportFragmentManager(), this));
        tabLayout.setupWithViewPager(viewPager);
    }
}
