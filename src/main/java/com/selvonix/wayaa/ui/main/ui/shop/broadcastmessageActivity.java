package com.selvonix.wayaa.ui.main.ui.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvonix.wayaa.ui.main.application.SelvonixApp;

/**
 * Broadcast screen opened from customerprofile once customers are picked; the picked ids are kept by
 * SelvonixApp.setSelectedCustomers.
 */
public class broadcastmessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelvonixApp app = (SelvonixApp) getApplicationContext();
        TextView countView = new TextView(this);
        countView.setText(app.getSelectedCustomerIds().size() + " customers selected");
        setContentView(countView);
        setTitle("Broadcast");
    }
}
