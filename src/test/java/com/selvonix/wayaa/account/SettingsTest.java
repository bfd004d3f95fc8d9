/*
 * Checks SettingsActivity for a merchant whose session is written straight into PermissionPrefs
 * rather than obtained by logging in. Each test starts a BackendServer, clears prefs, restarts
 * SelvonixApp so it uses the fresh prefs, and stores the login values. Only then does it build the
 * activity, so the values are present when the activity starts. One test signs out and expects the
 * session keys emptied and the launcher started. The other taps invite and reads the referral code
 * out of the shared link.
 */
package com.selvonix.wayaa.account;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.SettingsActivity;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.signupactivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/** The settings screen of a logged-in merchant: its account, the invite link and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private BackendServer backEnd;
    private PermissionPrefs prefs;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
        AppTestSupport.forgetPrefsOfEarlierTests();
        SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();
        app.onCreate(); // the app starts again, now with this test's PermissionPrefs
        prefs = PermissionPrefs.getInstance(app);
        // Set before the activity is built so they are in place when it starts.
        prefs.putString("isLoggedin", "truth");
        // The digits of this user id, 100042, reappear in the USSD code and in the referral code
        // the invite test expects.
        prefs.putString("userid", "WY100042");
        prefs.putString("businessname", "Mama Shop");
        prefs.putString("ussd", "*384*100042#");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToTheStart() {
        assertEquals("Mama Shop", ((TextView) settings.findViewById(R.id.accountname)).getText().toString());
        settings.findViewById(R.id.signout).performClick();
        // If no activity was started, this line fails with a NullPointerException rather than an
        // assertion message.
        assertEquals(signupactivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getString("userid"));
        assertEquals("", prefs.getString("isLoggedin"));
    }

    @Test
    public void theInviteLinkCarriesTheShortCodeAsReferral() throws Exception {
        settings.findViewById(R.id.invite).performClick();
        idleUntil(() -> false, 200); // the link task's listener runs on the main looper
        // The started intent is a share chooser; the intent being shared sits inside it under
        // EXTRA_INTENT and carries the link as EXTRA_TEXT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT));
        // The code is two levels deep: the shared URL's link parameter holds another URL whose ref
        // parameter must be 100042, the numeric part of WY100042.
        assertEquals("100042", Uri.parse(link.getQueryParameter("link")).getQueryParameter("ref"));
        assertEquals("Invite Friends", ((TextView) settings.findViewById(R.id.invitetext)).getText().toString());
    }
}
