package com.selvonix.wayaa.ui.main.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvonix.wayaa.R;

/**
 * Payment history screen. A payment notification opens it with the payer in the "chatname"
 * extra, which is shown under the title. Its layout holds the container the history list is shown
 * in.
 */
public class paymentshistory_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentshistory_activity);

        String chatName = getIntent().getStringExtra("chatname");
        if (!TextUtils.isEmpty(chatName)) {
            TextView payerView = findViewById(R.id.paymentshistory_payer);
            payerView.setText(chatName);
        }
    }
}
