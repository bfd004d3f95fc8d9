/*
 * Hosts the signup tabs: a ViewPager fed by TabsPagerAdapter, a TabLayout bound to it, and a
 * bubble bottom bar kept in step with it in both directions. Each time the screen resumes, it
 * reads any dynamic link's "ref" parameter into the app and the registration fragment. It then
 * checks two stored preference flags and may hand over to another activity and finish itself.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import adapters.TabsPagerAdapter;
import app.data.PermissionPrefs;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.RegistNewOneFragment;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.useronboarding.initial_login;

public class signupactivity extends AppCompatActivity {

    private TabsPagerAdapter pagerAdapter;
    BubbleNavigationLinearView bottomNavigation;
    ViewPager viewPager;
    TabLayout tabLayout;
    SelvonixApp app;
    String referral;
    RegistNewOneFragment registFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.signup_main);
        // setDefaultNightMode is process-wide, so this forces the light theme for the whole app,
        // not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        registFragment = new RegistNewOneFragment();
        // The tab pages use the application context and this activity's support fragment manager.
        this.pagerAdapter = new TabsPagerAdapter(getApplicationContext(),getSupportFragmentManager());
        bottomNavigation = findViewById(R.id.bottom_navigation_view_linear);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles from the adapter's page titles and follow the pager's
        // position.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager's page index is used directly as the bottom bar item index, so both
                // must list the same screens in the same order.
                bottomNavigation.setCurrentActiveItem(i);
            }
        });



        bottomNavigation.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                // Taps on the bottom bar scroll the pager, with animation, to the same index.
                viewPager.setCurrentItem(position,true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assigned before loadDynamicLink because that method's success callback calls
        // app.setReferral.
        app = (SelvonixApp) getApplicationContext();
        loadDynamicLink();
        // check if I should be in here or not
        String tocomplete, loggedIn;
        // Routing by the two flags. loggedIn is checked first, so "verifprocess" goes to
        // ChatbotStartScreen and "verifprocesswhatsapp" to initial_login, whatever tocomplete
        // holds. With loggedIn "truth", tocomplete "truth" keeps this screen, while
        // "truthbutlogged" or "false" opens selvonixDrawerActivity. Any other combination also
        // stays here. Each redirect calls finish, so Back does not return to signup.
        PermissionPrefs lookmeup = PermissionPrefs.getInstance(getApplicationContext());
        tocomplete = lookmeup.getString("tocompleteprofile");
        tocomplete = tocomplete.equals(null) ? null : lookmeup.getString("tocompleteprofile");
        loggedIn = lookmeup.getString("isLoggedin");
        loggedIn = loggedIn.equals(null) ? null : lookmeup.getString("isLoggedin");
        if (loggedIn != null && loggedIn.equals("verifprocess")) {

            Intent chatstart = new Intent(signupactivity.this, ChatbotStartScreen.class);
            startActivity(chatstart);
            finish();


        }else if (loggedIn != null && loggedIn.equals("verifprocesswhatsapp")){
            Intent chatstart = new Intent(signupactivity.this, initial_login.class);
            startActivity(chatstart);
            finish();
        }
        else if (tocomplete != null && tocomplete.equals("truth") && loggedIn != null && loggedIn.equals("truth")) {

            // stay on this screen

        }else if (tocomplete != null && tocomplete.equals("truthbutlogged") && loggedIn != null && loggedIn.equals("truth")) {
                Intent mainActivity = new Intent(signupactivity.this, selvonixDrawerActivity.class);
                startActivity(mainActivity);
                finish();
            }
        else if (tocomplete != null && tocomplete.equals("false") && loggedIn != null && loggedIn.equals("truth")) {
            Intent mainActivity = new Intent(signupactivity.this, selvonixDrawerActivity.class);
            startActivity(mainActivity);
            finish();
        }
    }

    /**
     * Resolves a dynamic link from the launching intent asynchronously. The listeners are
     * registered with this activity, so the Tasks API removes them when the activity stops.
     * Because onResume calls this each time, the same intent's link is read again on every resume.
     */
    private void loadDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this , new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null
                        ) {

                            // getQueryParameter returns null when the link has no ref, and that
                            // null is passed on to both the app and the fragment. For example, a
                            // link ending in ?ref=abc stores "abc".
                            referral = pendingDynamicLinkData.getLink().getQueryParameter("ref");
                            app.setReferral(referral);
                            RegistNewOneFragment.getInstance().setReferalls(referral);


                        }else {
                            Log.e("parameterNull", "parameterNull " );
                        }


                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("MTNEnGauge", "getDynamicLink:onFailure", e);
                    }
                });
    }
    }
