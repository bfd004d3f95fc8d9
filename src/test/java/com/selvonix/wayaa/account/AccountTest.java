/*
 * Exercises the account flows end to end. Each test gets a fresh BackendServer and cleared prefs,
 * and restarts SelvonixApp so it binds this test's PermissionPrefs. It then taps through real
 * activities and waits for the server's answers to show up in prefs, toasts or started intents.
 * signUp fills the launcher's RegistNewOneFragment page. The other tests build on a registered
 * merchant to check the drawer's logout, log-in with a wrong and a right password, and the
 * first-run chooser's buttons and push-token registration. The last test checks that a referral
 * code inside an invite deep link reaches the sign-up form and prefs.
 */
package com.selvonix.wayaa.account;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.RegistNewOneFragment;
import com.selvonix.wayaa.ui.main.ChatbotStartScreen;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.signupactivity;
import com.selvonix.wayaa.useronboarding.initial_login;
import com.selvonix.wayaa.wwFaqActivity;
import com.selvonix.wayaa.wwProductActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** Sign-up, log-in and log-out, the first-run chooser and the referral link, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started and stopped around every test, so no user registered in one test exists in the next.
     */
    private BackendServer backEnd;
    private SelvonixApp app;
    private PermissionPrefs prefs;

    @Before
    public void setUp() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
        AppTestSupport.forgetPrefsOfEarlierTests();
        app = (SelvonixApp) RuntimeEnvironment.getApplication();
        app.onCreate(); // the app starts again, now with this test's PermissionPrefs
        prefs = PermissionPrefs.getInstance(app);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    /**
     * Replaces the field's text; a wrong id makes findViewById return null and this cast-and-call
     * fail with a NullPointerException.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so successive calls read successive
     * starts; returns null when nothing was started.
     */
    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Fills the launcher's sign-up page and taps "Sign up"; answers the launcher. */
    private signupactivity signUp(String username, String password) {
        signupactivity activity = Robolectric.buildActivity(signupactivity.class).setup().get();
        // Takes RegistNewOneFragment.getInstance() as the page the launcher's pager shows;
        // requireView throws if setup() created no view for it.
        View page = RegistNewOneFragment.getInstance().requireView();
        type(page, R.id.regist_fullname, "Amina Otieno");
        type(page, R.id.regist_username, username);
        type(page, R.id.regist_password, password);
        type(page, R.id.regist_businessname, "Mama Shop");
        type(page, R.id.regist_phone, "0712345678");
        // The click only sends the request; callers wait with idleUntil for the reply's effects.
        page.findViewById(R.id.regist_button).performClick();
        return activity;
    }

    @Test
    public void aNewMerchantIsRegisteredAndRoutedToTheChooser() throws Exception {
        signupactivity activity = signUp("amina", "secret1");
        // The test expects a fresh registration to leave "verifprocess" as the login state and to
        // route to the chooser.
        assertTrue(idleUntil(() -> "verifprocess".equals(prefs.getString("isLoggedin")), 10000));
        assertEquals(ChatbotStartScreen.class.getName(), next(activity));
        assertEquals("Mama Shop", app.getBusinessName());
        assertEquals("KES", app.getUserCurrency());
        assertTrue(backEnd.references(app.getStoredUserId()).isEmpty()); // the stand-in knows the merchant (else it throws)

        // Registers the same user name again in a second launcher, while the first activity is
        // left as it was.
        signUp("amina", "secret1"); // the same user name again is refused with the server's message
        assertTrue(idleUntil(() -> "Username is already taken".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void afterTheDrawersLogoutTheMerchantLogsInAgainButNotWithAWrongPassword() throws Exception {
        signUp("amina", "secret1");
        // An empty stored user id means registration has not completed, so the drawer is built
        // only after it is set.
        assertTrue(idleUntil(() -> !app.getStoredUserId().isEmpty(), 10000));
        try (ActivityController<selvonixDrawerActivity> drawer = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            // Logout must both route to initial_login and clear the stored user id, which is
            // checked once the controller closes.
            drawer.get().findViewById(R.id.logouttohomelay).performClick();
            assertEquals(initial_login.class.getName(), next(drawer.get()));
        }
        assertEquals("", app.getStoredUserId());

        initial_login login = Robolectric.buildActivity(initial_login.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.login_username, "amina");
        type(login.getWindow().getDecorView(), R.id.login_password, "wrong-one");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(idleUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused log-in must store no login state.
        assertEquals("", prefs.getString("isLoggedin"));

        // Only the password changes; the username field still holds "amina".
        type(login.getWindow().getDecorView(), R.id.login_password, "secret1");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(idleUntil(() -> "truth".equals(prefs.getString("isLoggedin")), 10000));
        assertEquals(selvonixDrawerActivity.class.getName(), next(login));
        assertEquals("amina", app.getUsername());
        assertEquals(1, app.getLaunchCount()); // the drawer asks for a review after the third
        assertEquals("truthbutlogged", prefs.getString("tocompleteprofile")); // routes to the drawer (signupactivity)
    }

    @Test
    public void theChoosersChoicesOpenTheirScreensAndItsPushTokenIsRegistered() throws Exception {
        signUp("amina", "secret1");
        assertTrue(idleUntil(() -> !app.getStoredUserId().isEmpty(), 10000));
        // Built directly rather than through the launcher, so each click's started intent can be
        // read in turn.
        ChatbotStartScreen chooser = Robolectric.buildActivity(ChatbotStartScreen.class).setup().get();
        chooser.findViewById(R.id.selectitemone).performClick();
        assertEquals(wwProductActivity.class.getName(), next(chooser));
        chooser.findViewById(R.id.selectitemthree).performClick();
        assertEquals(wwFaqActivity.class.getName(), next(chooser));
        chooser.findViewById(R.id.skipthis).performClick();
        assertEquals(selvonixDrawerActivity.class.getName(), next(chooser));
        // Skipping the chooser marks the minor setup as done.
        assertEquals("YES", app.getSetupMinor());

        chooser.registerPushToken("device-token-1"); // what the FCM token's listener does
        // Allows up to 10000 ms for the token to come back through the app.
        assertTrue(idleUntil(() -> "device-token-1".equals(app.getNotificationToken()), 10000));
    }

    @Test
    public void anInviteLinksCodeReachesTheSignUpPage() throws Exception {
        // The invite link's link parameter is an encoded store URL, and the referral code sits in
        // that inner URL's ref parameter, so reaching "100042" takes two query lookups.
        Uri link = Uri.parse("https://invites.example/?apn=com.selvonix.wayaa&link="
                + Uri.encode("https://play.google.com/store/apps/details?id=com.selvonix.wayaa&ref=100042"));
        // Passes the link as an ACTION_VIEW intent, the way an opened link launches the app.
        signupactivity start = Robolectric.buildActivity(signupactivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // The referral field is filled asynchronously, hence the 5000 ms poll; the code is also
        // kept in prefs under "referalCode".
        assertTrue(idleUntil(() -> "100042".equals(((EditText) start.findViewById(R.id.regist_referral)).getText().toString()), 5000));
        assertEquals("100042", prefs.getString("referalCode"));
    }
}
