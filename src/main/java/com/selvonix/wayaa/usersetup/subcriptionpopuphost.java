/*
 * Shows a dialog with a tab strip and a pager holding one subscription page, plus a button that
 * opens managesubscription. onCreate stores the newest host in a static field. The hosted page
 * reaches it through getInstance and closes it with closeAutomoton. onResume resizes the dialog
 * window to full width and a fixed height once that window exists.
 */
package com.selvonix.wayaa.usersetup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import java.util.ArrayList;
import java.util.List;

public class subcriptionpopuphost extends DialogFragment {
    public Boolean getIscheckedw() {
        return true;
    }
    public Boolean getIschecked() {
        return false;
    }
    public void setIschecked(String ischecked) {
    }
    /**
     * Set when the object is constructed, from getters that return the constants true and false.
     */
    public Boolean ischeck = getIscheckedw();
    public Boolean ischeckedn= getIschecked();

    Context context;
    SelvonixApp app;

    private ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * fragments and titles are parallel lists filled once in the constructor. getPageTitle indexes
     * titles by the same position as getItem, so both lists must grow together. With the one entry
     * added here, getCount is 1 and the tab strip shows a single tab.
     */
    static class SubscriptionPagesAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public SubscriptionPagesAdapter(FragmentManager fm) {
            super(fm);

            subscriptionpopFragment tab_one_fragment = new subscriptionpopFragment();
            fragments.add(tab_one_fragment);
            titles.add("AI Chatbot Subscription");

            notifyDataSetChanged();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate below casts this saved context's application, so it relies on onAttach having
        // run first, as the fragment lifecycle ensures.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (SelvonixApp) context.getApplicationContext();
        // Each newly created host overwrites the static field. getInstance therefore returns the
        // most recently created host, which the page uses to close the dialog.
        instance = this;
    }

    public static subcriptionpopuphost getInstance() {
        return instance;
    }
    public static subcriptionpopuphost newInstance() {
        return new subcriptionpopuphost();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A tap outside the dialog cancels it. This applies only when the fragment is shown as a
        // dialog, which is when getDialog is non-null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        View rootView = inflater.inflate(R.layout.subscriptionalert, container, false);

        rootView.findViewById(R.id.processsubscriptionbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, managesubscription.class);
                // FLAG_ACTIVITY_NO_HISTORY drops managesubscription from the back stack once the
                // user leaves it. Unlike the page's start button, this button does not dismiss the
                // dialog.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                return;
            }
        });


        viewPager =  (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout =  (TabLayout) rootView.findViewById(R.id.tabs);

        // The child fragment manager ties the pages to this dialog's lifecycle rather than to the
        // activity's.
        SubscriptionPagesAdapter adapter = new SubscriptionPagesAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


        return rootView;

    }


    public void closeAutomoton() {
        // Call this only while the fragment is shown as a dialog, because getDialog returns null
        // otherwise.
        getDialog().dismiss();
    }
    private static subcriptionpopuphost instance = null;

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The width fills the screen, while the height is a fixed 1600 pixels, so its physical
            // size varies with screen density.
            params.height = 1600;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
