/*
 * Activity that builds a bare FrameLayout with a generated id as its content and places a
 * LoginFragment in it.
 */
package com.selvonix.wayaa.useronboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Log-in screen, opened after a logout and for a merchant whose WhatsApp verification is under way;
 * it shows the log-in form.
 */
public class initial_login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the fragment manager restores the existing LoginFragment, so adding one
        // only on a fresh start avoids stacking a second form on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new LoginFragment()).commit();
        }
    }
}
