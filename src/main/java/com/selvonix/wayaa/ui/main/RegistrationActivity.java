/*
 * Shows the registration screen by inflating its layout when the activity is created.
 */
package com.selvonix.wayaa.ui.main;

import android.os.Bundle;

import com.selvonix.wayaa.R;

import androidx.appcompat.app.AppCompatActivity;

public class RegistrationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
    }
}
