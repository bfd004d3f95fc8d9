/*
 * Feeds a two-page ViewPager: page 0 is RegistNewOneFragment and page 1 is LoginFragment, and each
 * is titled by the string resource at the same index in titleIds.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvonix.wayaa.R;
import com.selvonix.wayaa.RegistNewOneFragment;
import com.selvonix.wayaa.useronboarding.LoginFragment;

public class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * The page count comes from this array's length, so a new tab needs both an id here and a
     * matching case in getItem.
     */
    private static final int[] titleIds = {R.string.tab_text_16, R.string.tab_text_17};
    private Context context;
    private FragmentManager fragmentManager;

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RegistNewOneFragment();
            case 1:
                return new LoginFragment();
        }
        // Reached only for positions other than 0 and 1, which getCount excludes.
        return null;
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below titleIds.length, or the array access throws.
        return context.getResources().getString(titleIds[position]);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
