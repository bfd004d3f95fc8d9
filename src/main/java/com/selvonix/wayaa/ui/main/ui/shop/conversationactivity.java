/*
 * Passes the chat to its fragment through stored preferences rather than fragment arguments. The
 * extras are written under activechatuser and activechatname before the layout and fragment are
 * created, so the fragment finds the current chat when it starts. The createadrad extra is only
 * kept in a field.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selvonix.wayaa.R;

import app.data.PermissionPrefs;

/**
 * Chat thread screen. Callers pass "activeuser" (the customer's number), "chatname" (the name to
 * show) and sometimes "createadrad". The chat is stored as the active chat ("activechatuser",
 * "activechatname"), where the thread (conversationFrag, hosted here) reads it.
 */
public class conversationactivity extends AppCompatActivity {
    String createadrad;
    String activeUser;
    String chatName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createadrad = getIntent().getStringExtra("createadrad");
        activeUser = getIntent().getStringExtra("activeuser");
        chatName = getIntent().getStringExtra("chatname");

        PermissionPrefs prefs = PermissionPrefs.getInstance(getApplicationContext());
        // Each chat opened here overwrites these keys, so only the most recently opened chat is
        // kept.
        prefs.putString("activechatuser", activeUser);
        prefs.putString("activechatname", chatName);

        setContentView(R.layout.conversationactivity);
        Toolbar toolbar = findViewById(R.id.toolbar_conversation);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that the custom toolbar_title view shows the chat name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView chatNameView = toolbar.findViewById(R.id.toolbar_title);
        chatNameView.setText(chatName);

        // Runs on first creation only. After recreation the fragment manager restores the existing
        // thread, and adding another would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.conversation_container, new conversationFrag())
                    .commit();
        }
    }
}
