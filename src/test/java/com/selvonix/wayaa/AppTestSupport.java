package com.selvonix.wayaa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.ui.main.application.BackendSetting;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import stubs.server.BackendServer;

/** What the app's tests share: the back-end stand-in, the main looper, and PermissionPrefs' static instance. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the back-end stand-in on a free port and points the app's setting at it. */
    public static BackendServer startBackEnd() throws Exception {
        BackendServer backEnd = new BackendServer(0, Collections.singletonMap("android", "<API_PASSWORD>")).start();
        System.setProperty(BackendSetting.PROPERTY, backEnd.baseUrl());
        return backEnd;
    }

    public static void stopBackEnd(BackendServer backEnd) {
        System.clearProperty(BackendSetting.PROPERTY);
        backEnd.stop();
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /**
     * PermissionPrefs keeps the first instance it made in a static field, and Robolectric gives each test a new
     * Application: forget it, so that this test's code reads this test's prefs.
     */
    public static void forgetPrefsOfEarlierTests() throws Exception {
        java.lang.reflect.Field instance = PermissionPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
