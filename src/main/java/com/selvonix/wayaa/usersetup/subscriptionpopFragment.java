/*
 * The single page shown inside subcriptionpopuphost. It reads the business name and phone number
 * from the app object, using placeholder defaults, and fills two labels with fixed text. A start
 * button dismisses the host dialog and opens managesubscription; a close button only dismisses it.
 * Both buttons reach the host through its static getInstance, so a host must have run onCreate
 * before either is pressed.
 */
package com.selvonix.wayaa.usersetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

public class subscriptionpopFragment extends Fragment {
    Context context;
    SelvonixApp app;
    String phoneNumber;
    String businessName;
    private TextView numberToSaveText;
    private TextView joinCodeText;

    subcriptionpopuphost popupHost ;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context saved in onAttach, which the fragment lifecycle calls before onCreate.
        this.app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is a fresh host that is never shown. getInstance is static, so the calls made
        // through it below return the host stored by the shown dialog's onCreate, not this object.
        popupHost = new subcriptionpopuphost();

        View view = inflater.inflate(R.layout.subscriptionfragmentpop, container, false);


        String business = app.getBusinessName();
        String phone =  app.getPhoneNumber();

        // Empty values are replaced by placeholders, and the results are kept in phoneNumber and
        // businessName. The labels below show fixed text instead.
        if(business.equals("")){
            business = "demobusiness";
        }

        if(phone.equals("")){
            phone = "254700000000";
        }

        phoneNumber = phone;
        businessName =  business;

        numberToSaveText =(TextView) view.findViewById(R.id.numbertosavetext);
        joinCodeText = (TextView) view.findViewById(R.id.joincodetext);

        numberToSaveText.setText("Sell and Serve thousands of customers daily");
        joinCodeText.setText("Select your own WhatsApp business number and Business name");

        view.findViewById(R.id.startsubscriptionbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog held by the static host before starting managesubscription
                // with no history. If no host has been created, getInstance returns null and the
                // next call fails.
                subcriptionpopuphost closer = ((subcriptionpopuphost)popupHost).getInstance();
                closer.closeAutomoton();

                Intent intent = new Intent(context, managesubscription.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);

                return;
            }
        });

        view.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the host dialog; no screen is started.
                subcriptionpopuphost closer = ((subcriptionpopuphost)popupHost).getInstance();
                closer.closeAutomoton();
                return;
            }
        });

        return view;

    }

}
