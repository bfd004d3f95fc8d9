package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvonix.wayaa.ui.main.application.SelvonixApp;

/**
 * Start-chat dialog for the customer tapped in the chat customer list. The list stores that
 * customer's name and phone in the application's prefs before showing this dialog.
 */
public class startmessagepopup extends DialogFragment {
    SelvonixApp app;
    Context context;
    String customerName;
    String customerPhone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customerName = app.getCustomerName();
        customerPhone = app.getCustomerPhone();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(context);
        nameView.setText(customerName);
        layout.addView(nameView);
        TextView phoneView = new TextView(context);
        phoneView.setText(customerPhone);
        layout.addView(phoneView);
        return layout;
    }
}
