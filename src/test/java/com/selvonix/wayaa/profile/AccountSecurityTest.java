/*
 * Drives the password and PIN forms of the security screen against a BackendServer, then follows
 * the started intent into the code screen and enters the code the back end issued. submit fills
 * one form and clicks its button. enterCode takes the started intent and completes the code step,
 * and backEndCode reads the code the back end holds for the given purpose. Each test registers a
 * new merchant whose password and PIN are the ones register sets, so the current values typed here
 * match the account.
 */
package com.selvonix.wayaa.profile;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ui.accountsetup.accountsecurityupdate;
import com.selvonix.wayaa.ui.main.ui.accountsetup.validatepasswordchange;
import com.selvonix.wayaa.ui.main.ui.accountsetup.validatepinchange;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** Password and PIN changes: the request, then the code sent by SMS (validatepasswordchange, validatepinchange). */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private static BackendServer backEnd;
    private MerchantAtBackEnd merchant;

    @Before
    public void setUp() throws Exception {
        merchant = MerchantAtBackEnd.register(backEnd);
    }

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd(); // before the app starts: its setting is read at start
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the three fields of one form on the security screen and taps its button. */
    private static accountsecurityupdate submit(int[] ids, String current, String next, String repeat) {
        // A new screen for each call, so text or started intents left by an earlier submit don't
        // carry over.
        accountsecurityupdate screen = Robolectric.buildActivity(accountsecurityupdate.class).setup().get();
        type(screen, ids[0], current);
        type(screen, ids[1], next);
        type(screen, ids[2], repeat);
        // Index 3 of the form array is the button; indexes 0 to 2 are the current, new and repeat
        // fields.
        screen.findViewById(ids[3]).performClick();
        return screen;
    }

    /**
     * Order matters: current, new and repeat field ids, then the submit button, as submit reads
     * them.
     */
    private static final int[] PASSWORD_FORM = {R.id.oldpasswordtextinput, R.id.newpasswordtextinput, R.id.repeatpasswordtextinput, R.id.continuetonext};
    private static final int[] PIN_FORM = {R.id.oldpintextinput, R.id.newpintextinput, R.id.repeatpintextinput, R.id.submitnewpinbutton};

    /** Waits for the code screen the request opens, starts it with its intent and enters the code. */
    private static <T extends Activity> void enterCode(Activity from, Class<T> codeScreen, String code, String toast) throws Exception {
        assertTrue(idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(codeScreen.getName(), next.getComponent().getClassName());
        // Building the code screen with the captured intent carries that intent's extras, such as
        // the candidate value, into the screen.
        T screen = Robolectric.buildActivity(codeScreen, next).setup().get();
        type(screen, R.id.verificationcodeinput, code);
        screen.findViewById(R.id.verifycodebutton).performClick();
        // Passes only when exactly the expected toast text appears within the limit; any other
        // toast leaves it waiting until it fails.
        assertTrue(idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void aPasswordChangedWithTheSmsCodeIsTheOneToLogInWith() throws Exception {
        accountsecurityupdate screen = submit(PASSWORD_FORM, "secret1", "better22", "better22");
        enterCode(screen, validatepasswordchange.class, backEndCode("password"), "Password changed");
        // Log-in is checked at the back end directly: the new password gives 200 and the old one
        // gives 401.
        assertEquals(200, merchant.logIn(backEnd, "better22"));
        assertEquals(401, merchant.logIn(backEnd, "secret1"));
        // The app must also have stored the new password in its prefs, under the key where
        // register put the old one.
        assertEquals("better22", PermissionPrefs.getInstance(RuntimeEnvironment.getApplication()).getString("wwapi_password"));
    }

    private String backEndCode(String purpose) throws Exception {
        // The wait's result is not asserted. If no code arrives, this returns null, and the
        // failure shows up as the missing success toast.
        idleUntil(() -> backEnd.otp(merchant.userid, purpose) != null, 10000);
        return backEnd.otp(merchant.userid, purpose);
    }

    @Test
    public void aPinChangedWithTheSmsCodeIsTheCurrentPinAfterwards() throws Exception {
        accountsecurityupdate screen = submit(PIN_FORM, "1234", "5678", "5678");
        assertTrue(idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        // Peeked, not taken, so enterCode can still take this intent.
        assertEquals("5678", shadowOf(screen).peekNextStartedActivity().getStringExtra("newpasswordcandidate"));
        enterCode(screen, validatepinchange.class, backEndCode("pin"), "PIN changed");
        // A second change request that names 5678 as the current PIN succeeds only if the first
        // change took effect.
        JSONObject again = merchant.postAs(backEnd, "/v1/account/pinnumber/updaterequest",
                new JSONObject().put("currentpinnumber", "5678").put("newpinnumber", "2468"));
        assertEquals("success", again.getString("status"));
    }

    @Test
    public void aMismatchedRepeatOrAWrongCurrentPasswordIsRefused() throws Exception {
        accountsecurityupdate mismatched = submit(PASSWORD_FORM, "secret1", "better22", "better23");
        // Checked with no wait, so the mismatch toast must be raised on the click itself.
        assertEquals("New password and repeat password should match", ShadowToast.getTextOfLatestToast());
        // Lets up to 500 of idle time pass, so that a request, had one been sent, could reach the
        // back end before the checks below.
        idleUntil(() -> false, 500);
        assertNull(backEnd.otp(merchant.userid, "password"));
        assertNull(shadowOf(mismatched).getNextStartedActivity());

        // A new screen; the mismatched screen's state is not reused.
        submit(PASSWORD_FORM, "wrong-one", "better22", "better22");
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Failed", shadowOf(dialog).getTitle().toString());
        assertEquals("Current password is wrong", shadowOf(dialog).getMessage().toString());
        // The refused change leaves the registration password working.
        assertEquals(200, merchant.logIn(backEnd, "secret1"));
    }
}
