/*
 * Makes the toolbar the action bar, connects the new-chat button, and adds the inbox fragment on
 * first creation only.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selvonix.wayaa.R;

/**
 * Chat inbox screen: hosts messagestartFrag under a toolbar whose add button starts a new chat
 * (startnewmessagecontact).
 */
public class messagestartactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagestartactivity);

        Toolbar toolbar = findViewById(R.id.toolbar_messages);
        setSupportActionBar(toolbar);

        findViewById(R.id.newchatbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact picker on top without finishing this screen, so back returns
                // to the inbox.
                startActivity(new Intent(getApplicationContext(), startnewmessagecontact.class));
            }
        });

        // Skipped after recreation because the fragment manager restores the existing inbox
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.messagestart_container, new messagestartFrag())
                    .commit();
        }
    }
}
