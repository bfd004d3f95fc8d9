/*
 * Supplies three setup pages to a pager, WhatsApp Cloud, WhatsApp API and Messenger in that order,
 * with matching tab titles. The page count is the size of the fragments list filled in the
 * constructor. getItem builds a new fragment on every call, and titles come from tabTitles, so all
 * three sources must keep the same order and length.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvonix.wayaa.usersetup.hostedwhatsappFragment;
import com.selvonix.wayaa.usersetup.messengersetupFragment;
import com.selvonix.wayaa.usersetup.whatsappcloudFragment;

import java.util.ArrayList;
import java.util.List;

public class SetupPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    List<Fragment> fragments;

    List<String> fragmentTitles;

    final int pageCount = 3;

    private String tabTitles[] = new String[] { "WhatsApp Cloud", "WhatsApp API", "Messenger" };

    private Context context;

    public SetupPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        fragments = new ArrayList<>();

        fragmentTitles = new ArrayList<>();

        this.context = context;

        Fragment whatsappevent = new whatsappcloudFragment();
        fragments.add(whatsappevent);
        fragmentTitles.add("WhatsApp Cloud");

        Fragment threed = new hostedwhatsappFragment();
        fragments.add(threed);
        fragmentTitles.add("WhatsApp API");

        Fragment threes = new messengersetupFragment();
        fragments.add(threes);
        fragmentTitles.add("Messenger");

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 2 returns null.
        switch (position) {
            case 0:
                return new whatsappcloudFragment();
            case 1:
                return new hostedwhatsappFragment();
            case 2:
                return new messengersetupFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the fixed array, so a position above 2 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

}
