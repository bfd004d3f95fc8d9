/*
 * Static helpers for the app's Robolectric tests. They start and stop the local back end and pass
 * its URL through a system property. They spin the paused main looper until a condition holds, and
 * they reset static singletons between tests by reflection. startBackEnd and stopBackEnd go in
 * pairs, since the property stays set for the whole JVM until cleared.
 */
package com.selvonix.wayaa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.ui.main.application.BackendSetting;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/** What the app's tests share: the back-end stand-in, the main looper, and PermissionPrefs' static instance. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the back-end stand-in on a free port and points the app's setting at it. */
    public static BackendServer startBackEnd() throws Exception {
        // Port 0 takes any free port; the map holds the password for the client named android.
        BackendServer backEnd = new BackendServer(0, Collections.singletonMap("android", "<API_PASSWORD>")).start();
        // The app finds the back end's URL through this system property.
        System.setProperty(BackendSetting.PROPERTY, backEnd.baseUrl());
        return backEnd;
    }

    public static void stopBackEnd(BackendServer backEnd) {
        // Cleared before stopping, so no later test picks up the URL of a server that is gone.
        System.clearProperty(BackendSetting.PROPERTY);
        backEnd.stop();
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets answers from background threads be posted between idles.
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition met right at the deadline still
        // counts; a time-out returns false rather than throwing.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /**
     * PermissionPrefs and LocalBroadcastManager keep the first instance they made in a static field, and Robolectric
     * gives each test a new Application (whose onCreate ran before the test): forget both, and point the
     * application at this test's prefs, so the test and the app read and write the same prefs and no screen of an
     * earlier test still receives this test's broadcasts.
     */
    public static void forgetPrefsOfEarlierTests() throws Exception {
        forgetStatic(PermissionPrefs.class, "instance");
        forgetStatic(LocalBroadcastManager.class, "mInstance");
        Application app = RuntimeEnvironment.getApplication();
        Field field = SelvonixApp.class.getDeclaredField("permissionPrefs");
        field.setAccessible(true);
        // Called after the reset, getInstance makes a new instance for this test's Application,
        // and the field makes the app use that same instance.
        field.set(app, PermissionPrefs.getInstance(app));
    }

    private static void forgetStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The receiver is null because the field is static.
        field.set(null, null);
    }
}
