/*
 * Uses the same code-entry flow as verifyphonemanual with a PIN endpoint. On success it only
 * confirms and reopens the profile, and it stores nothing locally.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selvonix.wayaa.usersetup.accountprofile;

/**
 * Confirms a PIN change (opened by accountsecurityupdate) with the code sent by SMS.
 */
public class validatepinchange extends verifyphonemanual {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Confirm PIN change");
        readSmsText.setVisibility(View.GONE);
        // Replaces the parent's default endpoint before the confirm button can be tapped.
        confirmUrl = "https://api.paylink.example/v1/account/pinnumber/validate";
    }

    @Override
    void onConfirmed() {
        Toast.makeText(getApplicationContext(), "PIN changed", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), accountprofile.class));
        finish();
    }
}
