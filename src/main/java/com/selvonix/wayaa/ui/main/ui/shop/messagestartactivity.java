package com.selvonix.wayaa.ui.main.ui.shop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvonix.wayaa.R;

/**
 * Chat inbox screen. Its layout holds the container the inbox list is shown in.
 */
public class messagestartactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagestartactivity);
    }
}
