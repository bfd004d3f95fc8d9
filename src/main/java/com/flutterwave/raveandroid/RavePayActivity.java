/*
 * An AndroidX activity whose single field is filled in after construction, from outside the class.
 */
package com.flutterwave.raveandroid;

import androidx.appcompat.app.AppCompatActivity;

import com.flutterwave.raveandroid.data.EventLogger;

/**
 * The payment module's activity; the host injects its event logger through the AppComponent.
 */
public class RavePayActivity extends AppCompatActivity {

    /**
     * Package-private so RavePayActivity_MembersInjector can assign it; it has no initializer, so
     * it is null until that runs.
     */
    EventLogger eventLogger;
}
