/*
 * Checks the API token flow of SelvonixApp against a local BackendServer. The first test waits for
 * the token requested at application start-up to arrive in PermissionPrefs and to match
 * app.getToken(). The second points the BackendSetting system property at a second server that
 * pairs the "android" client with a different password, then checks that a fresh requestToken
 * leaves the token empty. The shared server lives for the whole class, so the second test must put
 * the property back to its URL.
 */
package com.selvonix.wayaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selvonix.wayaa.AppTestSupport.idleUntil;

import app.data.PermissionPrefs;
import com.selvonix.wayaa.ui.main.application.BackendSetting;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/** SelvonixApp.onCreate asks the back end (here its stand-in) for the API token. */
@RunWith(RobolectricTestRunner.class)
public class BackendTokenTest {
    /**
     * One server serves both tests, so they share one base URL unless a test swaps the property
     * itself.
     */
    private static BackendServer backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    @Test
    public void theTokenRequestedAtStartIsStored() throws Exception {
        AppTestSupport.forgetPrefsOfEarlierTests(); // this test's prefs: no token until onCreate's request is answered
        SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();
        PermissionPrefs prefs = PermissionPrefs.getInstance(app);
        // Waits up to 10000 ms for the token, since the reply arrives asynchronously; an empty
        // string means no token yet.
        assertTrue(idleUntil(() -> !prefs.getString("token").isEmpty(), 10000));
        assertEquals(prefs.getString("token"), app.getToken());
    }

    @Test
    public void aClientWithTheWrongPasswordGetsNoToken() throws Exception {
        AppTestSupport.forgetPrefsOfEarlierTests();
        PermissionPrefs started = PermissionPrefs.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(idleUntil(() -> !started.getString("token").isEmpty(), 10000)); // onCreate's request is answered first
        // Port 0 lets the system pick a free port. This server's only client entry gives "android"
        // a password the test expects the app's request not to match.
        BackendServer other = new BackendServer(0, Collections.singletonMap("android", "another password")).start();
        System.setProperty(BackendSetting.PROPERTY, other.baseUrl());
        try {
            SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();
            PermissionPrefs prefs = PermissionPrefs.getInstance(app);
            // Clearing the token first means a non-empty value afterwards could only come from
            // this request.
            prefs.putString("token", "");
            app.requestToken();
            // The 3000 ms wait must run out with the token still empty.
            assertFalse(idleUntil(() -> !prefs.getString("token").isEmpty(), 3000));
        } finally {
            // Restores the shared server's URL even when an assertion fails, because a system
            // property outlives this test in the same JVM.
            System.setProperty(BackendSetting.PROPERTY, backEnd.baseUrl());
            other.stop();
        }
    }
}
