package com.selvonix.wayaa.usersetup;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvonix.wayaa.R;

import app.data.PermissionPrefs;

/**
 * Merchant account profile: shows the stored business name, full name and phone number.
 */
public class accountprofile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountprofile);

        PermissionPrefs prefs = PermissionPrefs.getInstance(getApplicationContext());
        ((TextView) findViewById(R.id.accountprofile_businessname)).setText(prefs.getString("businessname"));
        ((TextView) findViewById(R.id.accountprofile_fullname)).setText(prefs.getString("fullname"));
        ((TextView) findViewById(R.id.accountprofile_phone)).setText(prefs.getString("phonenum"));
    }
}
