/*
 * Adds automatic filling to the manual code screen. An OTP_Receiver is given the code field and
 * this activity, and the RECEIVE_SMS permission is requested if it has not been granted. The code
 * is still sent through the parent's verify button.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selvonix.wayaa.OTP_Receiver;
import com.selvonix.wayaa.R;

/**
 * Phone verification with the code read from the incoming SMS: OTP_Receiver (registered in the
 * manifest for SMS_RECEIVED) writes the code into this screen's code field.
 */
public class verifyphone extends verifyphonemanual {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.verifyphoneprompt)).setText("Waiting for the SMS with your code...");
        // Hidden because this screen is already the automatic one that the link would open.
        readSmsText.setVisibility(View.GONE);

        OTP_Receiver otpReceiver = new OTP_Receiver();
        otpReceiver.setEditText(codeInput);
        otpReceiver.setVerifyPhone(this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // If the user refuses the permission, the code field stays editable and the code can
            // still be typed by hand.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
        }
    }
}
