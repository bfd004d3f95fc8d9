/*
 * Shows a dialog with two tabs, a preset-menu tab and a custom-menu tab, paged by a ViewPager and
 * labelled by a TabLayout through the nested TabAdapter. onAttach stores the context. onCreate
 * uses it to get the application object and records this fragment in the static field that
 * getInstance returns. onCreateView builds the pager and wires a button that opens a chat link,
 * and onResume then stretches the dialog window to full width. The static helpers start outside
 * activities and each needs a Context from the caller.
 */
package com.selvonix.wayaa.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class EditMenuSetup extends DialogFragment {
    /**
     * Holds the dialog most recently passed through onCreate; getInstance returns null before the
     * first onCreate.
     */
    private static EditMenuSetup instance;
    Context context;
    private ViewPager viewPager;
    TabLayout tabLayout;
    SelvonixApp app;

    public static EditMenuSetup getInstance() {
        return instance;
    }

    public static EditMenuSetup newInstance() {
        return new EditMenuSetup();
    }

    /**
     * Opens a fixed web page in whatever app handles ACTION_VIEW for the URI; startActivity throws
     * ActivityNotFoundException if no app does.
     */
    public static void openJanjawebsite(Context context) {
        String url = "https://www.brandpage.example/getbranded.php";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    /**
     * Spaces and plus signs are removed first, then stripSeparators drops other non-dial
     * characters, and the result gets the jid suffix; for example "+44 20 7946" becomes
     * "44207946". The intent names an explicit WhatsApp component, so it only resolves when that
     * app is installed, and a null number throws on replace.
     */
    public static void openWhatsAppConversation(Context context, String number, String message) {
        number = number.replace(" ", "").replace("+", "");
        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_TEXT, message);

        sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net");
        context.startActivity(sendIntent);
    }

    /**
     * Opens a chat link with a fixed number and a prefilled join text through ACTION_VIEW, so
     * whichever app claims the link handles it.
     */
    public static void openWhatsAppConversationUsingUri(Context context) {
        String url = "https://wa.me/15550100100?text=join botdemo";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    /**
     * Only valid while the fragment is shown as a dialog, because getDialog returns null
     * otherwise.
     */
    public void closeAutomoton(){
        this.getDialog().dismiss();
    }

    /**
     * Field initializers run during construction, before any lifecycle method, so ischeck always
     * starts true and ischeckedn false.
     */
    public Boolean ischeck = getIscheckedw();
    public Boolean ischeckedn = getIschecked();

    public Boolean getIschecked() {
        return false;
    }

    public void setIschecked(String isadra) {}

    public Boolean getIscheckedw() {
        return true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that onCreate and the button listener can reach the host; onCreate reads it, so
        // onAttach must come first.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This depends on onAttach having stored context first. The cast requires the application
        // class to be SelvonixApp.
        app =  (SelvonixApp) context.getApplicationContext();
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog calls are guarded so the same view can also be inflated when the fragment is
        // not shown as a dialog.
        if ((getDialog() != null) && (getDialog().getWindow() != null)) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        View myView = inflater.inflate(R.layout.editmenucontainer, container, false);

        View waketheautomoton = myView.findViewById(R.id.waketheautomoton);

        waketheautomoton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses this class's fixed-link helper, not the overload in EditMenuTab1 that
                    // takes a join code and a number.
                    openWhatsAppConversationUsingUri(context);
                }
            });

        viewPager = (ViewPager) myView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) myView.findViewById(R.id.tabs);
        // The child fragment manager is used because the tab fragments live inside this dialog
        // fragment.
        EditMenuSetup.TabAdapter adapter = new EditMenuSetup.TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window sizing is skipped when there is no dialog or window.
        if ((getDialog() == null) || (getDialog().getWindow() == null))
            return;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Window layout sizes are in pixels, so this fixed height is not scaled to screen density.
        params.height = 1600;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface di) {

        super.onDismiss(di);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds its two pages once in the constructor; fragments and titles are parallel lists, with
     * index 0 holding EditMenuTab1 and index 1 holding EditMenuTab2.
     */
    static class TabAdapter extends FragmentStatePagerAdapter {
        ArrayList<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
            EditMenuTab1 editMenuTab1 = new EditMenuTab1();
            fragments.add(editMenuTab1);
            titles.add("Add preset menu");


            EditMenuTab2 editMenuTab2 = new EditMenuTab2();
            fragments.add(editMenuTab2);
            titles.add("Add custom menu");

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in the constructor; a position outside 0 to 1 throws
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
