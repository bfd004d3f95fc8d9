/*
 * Checks the account profile hub against a BackendServer started once per class, with a freshly
 * registered merchant for each test. tapVerification opens the hub, waits for its three
 * verification rows, lays the list out so the rows exist and clicks one. Each test then checks
 * what the click started or showed, and that the back end issued a code for the matching purpose.
 */
package com.selvonix.wayaa.profile;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.SettingsActivity;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyphonemanual;
import com.selvonix.wayaa.usersetup.accountprofile;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.BackendServer;

/** The account profile hub lists the verifications still to do and requests them. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    private static BackendServer backEnd;
    /**
     * Replaced in setUp before every test, so each test starts from a new account and the prefs
     * that register writes.
     */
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

    /** Opens the hub, waits for the account information and taps the row of the given verification. */
    static accountprofile tapVerification(String type) throws Exception {
        accountprofile hub = Robolectric.buildActivity(accountprofile.class).setup().get();
        RecyclerView list = hub.findViewById(R.id.accountprofile_verifications);
        // Three rows means the hub's account request has answered; if they don't appear within the
        // 10000 limit, the test fails.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        // RecyclerView creates view holders only during layout. Without this measure and layout at
        // 1080 by 1920, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // PHONE maps to row 0, EMAIL to row 1, and any other type to row 2.
        int row = type.equals("PHONE") ? 0 : type.equals("EMAIL") ? 1 : 2;
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.container).performClick();
        return hub;
    }

    @Test
    public void requestingPhoneVerificationOpensTheCodeScreen() throws Exception {
        accountprofile hub = tapVerification("PHONE");
        // Peeking leaves the intent queued, so getNextStartedActivity below still returns it.
        assertTrue(idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(verifyphonemanual.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        // The back end holds a phone code only if the hub's request reached it.
        assertNotNull(backEnd.otp(merchant.userid, "phone"));
        hub.findViewById(R.id.accountprofile_settings).performClick();
        // The code screen's intent was taken above, so the next started intent is the settings
        // one.
        assertEquals(SettingsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestingEmailVerificationTellsWhereTheMailWent() throws Exception {
        accountprofile hub = tapVerification("EMAIL");
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Request Sent", shadowOf(dialog).getTitle().toString());
        assertEquals("E-Mail verification request sent to your registered E-Mail", shadowOf(dialog).getMessage().toString());
        assertNotNull(backEnd.otp(merchant.userid, "email"));
        // The status text stays unchanged when the email code has only been requested.
        assertEquals("Complete your account", ((TextView) hub.findViewById(R.id.accountprofile_verificationstatus)).getText().toString());
    }
}
