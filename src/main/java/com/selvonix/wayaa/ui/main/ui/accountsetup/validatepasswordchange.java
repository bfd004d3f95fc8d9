/*
 * Reuses the whole code-entry and confirmation flow of verifyphonemanual. It changes only the
 * title, hides the link to the automatic SMS screen, points confirmCode at a password endpoint,
 * and on success stores the new password before returning to the profile.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selvonix.wayaa.usersetup.accountprofile;

import app.data.PermissionPrefs;

/**
 * Confirms a password change (opened by accountsecurityupdate) with the code sent by SMS. The new
 * password arrives in the extras newpasswordcandidate / repeatnewpasswordcandidate and is stored
 * once the server has accepted the code.
 */
public class validatepasswordchange extends verifyphonemanual {

    String newPasswordCandidate;
    String repeatPasswordCandidate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Confirm password change");
        // Hidden because the automatic screen, verifyphone, keeps the parent's phone-confirmation
        // endpoint, so it would confirm a phone number and not this password change.
        readSmsText.setVisibility(View.GONE);
        // Set after super.onCreate and before any tap is possible, so confirmCode posts to this
        // endpoint instead of the parent's default.
        confirmUrl = "https://api.paylink.example/v1/account/password/validate";

        newPasswordCandidate = getIntent().getStringExtra("newpasswordcandidate");
        repeatPasswordCandidate = getIntent().getStringExtra("repeatnewpasswordcandidate");
    }

    @Override
    void onConfirmed() {
        // The app's requests send the stored password: from now on it is the new one
        if (newPasswordCandidate != null && newPasswordCandidate.equals(repeatPasswordCandidate)) {
            // Runs only when both extras are present and equal. A mismatch or a missing extra
            // skips the store, but the toast and navigation below still run.
            PermissionPrefs.getInstance(getApplicationContext()).putString("wwapi_password", newPasswordCandidate);
        }
        Toast.makeText(getApplicationContext(), "Password changed", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), accountprofile.class));
        // finish removes the code screen, so pressing back on the profile does not return here.
        finish();
    }
}
