/*
 * Builds its layout in code: a prompt above the verification SDK's button. The button receives the
 * client and flow ids from string resources, plus the stored user id as metadata, so the
 * verification can be matched to this merchant. The SDK runs its own flow when the button is
 * tapped and reports back through onActivityResult, which reads only the verification id and shows
 * the outcome in the prompt.
 */
package com.selvonix.wayaa.ui.main.ui.accountsetup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.metamap_sdk.Metadata;
import com.bravirex.metamap_sdk.MetamapButton;
import com.bravirex.metamap_sdk.MetamapSdk;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

/**
 * Identity verification start screen, opened when a payment request answers CODE 3 and from the
 * account's verification list: the host of the verification SDK. Its button starts the flow; the
 * result comes back with the identity and verification ids.
 */
public class verifyidentitystart extends AppCompatActivity {
    /**
     * Kept as a field so onActivityResult can replace the prompt text with the outcome of the
     * verification.
     */
    private TextView promptView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        promptView = new TextView(this);
        promptView.setText("Verify your identity to continue");
        MetamapButton verifyButton = new MetamapButton(this);
        verifyButton.setText("Verify identity");
        Metadata metadata = new Metadata.Builder()
                .additionalData("merchantUserId", String.valueOf(((SelvonixApp) getApplication()).getStoredUserId()))
                .build();
        verifyButton.setParams(this, getString(R.string.identity_verification_client_id),
                getString(R.string.identity_verification_flow_id), metadata);
        content.addView(promptView);
        content.addView(verifyButton);
        setContentView(content);
        setTitle("Verify identity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to the superclass call above.
        if (requestCode != MetamapSdk.DEFAULT_REQUEST_CODE) return;
        // A missing result intent or a missing id is treated as an unfinished verification, so the
        // prompt reports that and the code does not fail.
        String verificationId = data == null ? null : data.getStringExtra(MetamapSdk.ARG_VERIFICATION_ID);
        promptView.setText(verificationId == null
                ? "Identity verification was not completed"
                : "Identity verification sent: " + verificationId);
    }
}
