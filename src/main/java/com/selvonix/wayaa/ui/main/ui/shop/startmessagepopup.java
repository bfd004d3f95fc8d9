/*
 * Dialog that makes the customer picked earlier the active chat and offers two ways to start
 * talking to them. onAttach must run first, because onCreateView reads the customer from the
 * cached SelvonixApp. onCreateView then writes the active-chat prefs, fills the header and wires
 * up the button and the paged templates. The button passes the same name and phone to
 * conversationactivity as extras and closes the dialog, while the template pages live as child
 * fragments inside this dialog.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import app.data.PermissionPrefs;

/**
 * Start-chat dialog for the customer tapped in the chat customer list. The list stores that
 * customer's name and phone in the application's prefs before showing this dialog. A new chat
 * starts with a template message, so the dialog offers the two template pages (a payment request,
 * orderpaymentpopupNewChat, and the catalogue, sharecataloguepopupNewMessage); "Open chat" opens
 * the conversation thread with that customer.
 */
public class startmessagepopup extends DialogFragment {
    SelvonixApp app;
    Context context;
    String customerName;
    String customerPhone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for the click listener and the prefs lookup, which both run after onAttach; app
        // is where onCreateView finds the picked customer.
        this.context = context;
        app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customerName = app.getCustomerName();
        customerPhone = app.getCustomerPhone();

        // The payment-request page sends to the active chat, so the picked customer becomes it.
        PermissionPrefs prefs = PermissionPrefs.getInstance(context);
        prefs.putString("activechatuser", customerPhone);
        prefs.putString("activechatname", customerName);

        View v = inflater.inflate(R.layout.startmessagepopup, container, false);
        TextView nameView = v.findViewById(R.id.startmessagename);
        nameView.setText(customerName);
        TextView phoneView = v.findViewById(R.id.startmessagephone);
        phoneView.setText(customerPhone);

        v.findViewById(R.id.openchatbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thread receives the customer through extras rather than prefs, and dismiss()
                // after startActivity removes the dialog, so returning from the thread lands on
                // the screen beneath it.
                Intent intent = new Intent(context, conversationactivity.class);
                intent.putExtra("createadrad", "gotowholechatpref");
                intent.putExtra("activeuser", customerPhone);
                intent.putExtra("chatname", customerName);
                startActivity(intent);
                dismiss();
            }
        });

        ViewPager pager = v.findViewById(R.id.startmessagepager);
        // The child fragment manager ties the template pages to this dialog, so they are destroyed
        // with it instead of being left in the host's fragment manager.
        pager.setAdapter(new TemplatePagesAdapter(getChildFragmentManager()));
        TabLayout tabs = v.findViewById(R.id.startmessagetabs);
        // The tabs are built from the adapter's getPageTitle, so their labels and order always
        // follow the adapter.
        tabs.setupWithViewPager(pager);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after the dialog is shown, so the new size applies to the visible window. The
        // null checks skip the resize when the fragment has no dialog window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /** The two template pages; titles and pages share indexes. */
    static class TemplatePagesAdapter extends FragmentPagerAdapter {
        TemplatePagesAdapter(FragmentManager fm) {
            // Only the visible page reaches RESUMED; the neighbouring page the pager keeps alive
            // stays at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Every index other than 0 yields the catalogue page, and getCount keeps the pager to
            // positions 0 and 1.
            return position == 0 ? new orderpaymentpopupNewChat() : new sharecataloguepopupNewMessage();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Request payment" : "Share catalogue";
        }
    }
}
