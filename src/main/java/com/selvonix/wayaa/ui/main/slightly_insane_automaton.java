/*
 * Shows the bot number and join code to share, both read from the app object with fixed fallbacks.
 * A button opens a wa.me chat prefilled with "join" plus the code.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

public class slightly_insane_automaton extends Fragment {
    SelvonixApp app;
    public static void openWhatsAppConversationUsingUri(final Context context, String numberone, String numbertwo){
        String joinkeywordone = numberone.equals("") ? "shoptest" : numberone;
        String numberfour  = numbertwo.equals("") ? "254700000000" : numbertwo;
        Uri uri = Uri.parse("https://wa.me/"+numberfour+"?text=join "+joinkeywordone);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

        context.startActivity(sendIntent);

    }

    private TextView numberText;
    private TextView joinCodeText;
    String phoneNumber;
    String joinCode;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context comes from onAttach, which runs before onCreate.
        app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view = inflater.inflate(R.layout.fragment_slightly_insane_automaton, container, false);
        String joincode, botnumber;

        joincode = app.getJoinCode();
        botnumber = app.getBotNumber();

        joincode = joincode.equals("") ? "shoptest" : joincode;
        botnumber = botnumber.equals("") ? "254700000000" : botnumber;

        joinCode = joincode;
        // Stores the defaulted values in fields so the click listener later passes the same number
        // and code shown on screen.
        String numbertosave = phoneNumber = botnumber;

        numberText = view.findViewById(R.id.numbertosavetext);
        joinCodeText = view.findViewById(R.id.joincodetext);
        // The text adds a "+" before the number, while the link above uses the number exactly as
        // stored.
        numberText.setText("Ask customers to save WhatsApp number +"+numbertosave);
        joinCodeText.setText("Ask your customers to start by sending WhatsApp message \u201c"+"Join "+ joincode + "\u201d"+" to +" + numbertosave);

        final View yourButton = view.findViewById(R.id.waketheautomoton);
        yourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsAppConversationUsingUri(context,
                        joinCode,
                        phoneNumber);
            }
        });
        return view;
    }

}
