/*
 * Shows a dialog with two template tabs in a ViewPager and a view that opens a fixed chat link.
 * Static helpers open a chat conversation through an explicit intent or open a web page through a
 * link. onCreate stores the live dialog in a static field so that other code can reach it through
 * getInstance() and close it with closeAutomoton(). onResume widens the dialog window to the
 * screen width and fixes its height once the window exists.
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

public class ChatbotTemplateSetup extends DialogFragment {

    /**
     * Set in onCreate and not cleared anywhere in this class, so getInstance() returns null before
     * the first onCreate and afterwards the most recently created dialog.
     */
    private static ChatbotTemplateSetup instance;

    public static ChatbotTemplateSetup getInstance() {
        return instance;
    }

    SelvonixApp app;

    Context context;
    /**
     * Initialized during construction by calling the getters below, which return fixed values, so
     * ischeck starts true and ischeckedn false.
     */
    public Boolean ischeck = getIscheckedw();
    public Boolean ischeckedn = getIschecked();
    private ViewPager viewPager;
    TabLayout tabLayout;
    public static ChatbotTemplateSetup newInstance() {
        return new ChatbotTemplateSetup();
    }

    public static void openWhatsAppConversation(Context context, String number, String message) {

        number = number.replace(" ", "").replace("+", "");

        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        // An explicit component sends the intent to that one activity; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net");

        context.startActivity(sendIntent);

    }

    public static void openWhatsAppConversationUsingUri(Context context) {

        String url = "https://wa.me/15555550100?text=join sandboxtest";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);

    }

    public static void openJanjawebsite(Context context) {

        String url = "https://www.site.example/getbranded.php";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);

    }

    /**
     * Needs the fragment to be showing as a dialog, because getDialog() returns null otherwise.
     */
    public void closeAutomoton() {

        getDialog().dismiss();
    }

    public Boolean getIschecked() {
        return false;
    }

    public Boolean getIscheckedw() {
        return true;
    }

    public void setIschecked(String der) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SelvonixApp) context.getApplicationContext();
        instance = this;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, and
        // this check lets that case through; with a dialog, a tap outside it cancels it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        View rootView = inflater.inflate(R.layout.chatbottemplatesetup, container, false);

        View doneTab = rootView.findViewById(R.id.waketheautomoton);
        doneTab.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsAppConversationUsingUri(context);
            }
        }));

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        // The child fragment manager ties the tab fragments to this dialog's lifecycle rather than
        // the activity's.
        TemplatePagerAdapter adapter = new TemplatePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    /**
     * Holds two prebuilt tab fragments and their titles in parallel lists; getItem and
     * getPageTitle read the same index, so both lists must stay the same length.
     */
    static class TemplatePagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public TemplatePagerAdapter(FragmentManager fm) {
            super(fm);

            chatbottemplateSetupTab1 plantingManagement = new chatbottemplateSetupTab1();
            fragments.add(plantingManagement);
            titles.add("Order online template");

            chatbottemplateSetupTab2 orderManagement = new chatbottemplateSetupTab2();
            fragments.add(orderManagement);
            titles.add("Automate Support template");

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
    public void onResume() {
        super.onResume();
        // Runs here because the dialog window exists only once the dialog is created; width
        // MATCH_PARENT spans the screen, and the height value is in pixels, so it does not scale
        // with screen density.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = 1600;
            getDialog().getWindow().setAttributes(params);
        }

    }

}
