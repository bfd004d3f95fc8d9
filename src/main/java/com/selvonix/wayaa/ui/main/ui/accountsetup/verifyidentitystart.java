package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Identity verification start screen, opened when a payment request answers CODE 3 and from the
 * account's verification list.
 */
public class verifyidentitystart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView promptView = new TextView(this);
        promptView.setText("Verify your identity to continue");
        setContentView(promptView);
        setTitle("Verify identity");
    }
}
