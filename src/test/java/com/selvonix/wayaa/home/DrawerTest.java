/*
 * Tests the drawer shell that hosts the dashboard, with a new BackendServer and a freshly
 * signed-in merchant for each test. The tests check the start destination and the business name
 * loaded from the server. They check what the request-payment button passes to its pop-up, both
 * when the account reply succeeds and when it fails. They also check the badge counts raised by
 * pushes sent through MyFirebaseMessagingService, and logout. Preferences are written before setup
 * when a test needs a particular starting state, because the activity reads them as it starts.
 */
package com.selvonix.wayaa.home;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.Navigation;
import app.data.PermissionPrefs;
import com.google.firebase.messaging.RemoteMessage;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.services.MyFirebaseMessagingService;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymentpopup;
import com.selvonix.wayaa.useronboarding.initial_login;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.BackendServer;

/** The home shell: dashboard start page, account information, request-payment button, badges, logout. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private BackendServer backEnd;
    private HomeMerchant merchant;
    private PermissionPrefs prefs;

    @Before
    public void signIn() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
        merchant = HomeMerchant.signedIn(backEnd, RuntimeEnvironment.getApplication(), "mboga", "254711000001");
        // The same PermissionPrefs store the app reads, so values put here before setup change
        // what the activity shows.
        prefs = PermissionPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    @Test
    public void theDrawerOpensOnTheDashboardLoadsTheAccountAndItsButtonRequestsPaymentToIt() throws Exception {
        merchant.post("/v1/setup/account/addadmin", new JSONObject().put("accounttype", "MPESA").put("accountcategory", "SETTLEMENT")
                .put("accountpayload", new JSONObject().put("accountnumber", "254711000001")).put("accountfirstname", "Amina").put("accountlastname", "Otieno"));
        // Blanking the stored name means the header can only show "Mama Mboga" once it has been
        // loaded from the server's account data.
        prefs.putString("businessname", "");
        try (ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            selvonixDrawerActivity drawer = controller.get();
            // The drawer must start on the dashboard destination of its nav host.
            assertEquals(R.id.wayawayamaindashboard,
                    Navigation.findNavController(drawer, R.id.nav_host_fragment_content_janja_drawer).getCurrentDestination().getId());
            TextView businessName = drawer.findViewById(R.id.businessname);
            assertTrue(idleUntil(() -> businessName.getText().toString().equals("Mama Mboga"), 10000));

            drawer.findViewById(R.id.requestpayment_floater).performClick();
            idleUntil(() -> false, 100);
            requestpaymentpopup popup = shownPopup(drawer);
            assertNotNull(popup);
            // The pop-up receives the accounts as a JSON array string; exactly one is expected,
            // the MPESA account added above.
            JSONArray accounts = new JSONArray(popup.getArguments().getString("VALUE_ARRAY"));
            assertEquals(1, accounts.length());
            assertEquals("MPESA", accounts.getJSONObject(0).getString("account_type"));
        }
    }

    @Test
    public void requestPaymentOpensWithoutAccountsWhenTheAccountReplyFailed() throws Exception {
        // A wrong password makes the server reject the account request, so no accounts are loaded.
        prefs.putString("wwapi_password", "not the password");
        try (ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            selvonixDrawerActivity drawer = controller.get();
            // Runs the looper for a full second so the failing account reply has arrived before
            // the button is tapped.
            idleUntil(() -> false, 1000);
            drawer.findViewById(R.id.requestpayment_floater).performClick();
            idleUntil(() -> false, 100);
            requestpaymentpopup popup = shownPopup(drawer);
            assertNotNull(popup);
            // When the account reply failed, the pop-up still opens, but VALUE_ARRAY is absent
            // from its arguments.
            assertNull(popup.getArguments().getString("VALUE_ARRAY"));
        }
    }

    /**
     * Returns null when no requestpaymentpopup is attached; callers assert non-null themselves.
     */
    private static requestpaymentpopup shownPopup(selvonixDrawerActivity drawer) {
        return (requestpaymentpopup) drawer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof requestpaymentpopup).findFirst().orElse(null);
    }

    @Test
    public void aPushMessageRaisesTheBadgeThroughTheLocalBroadcast() throws Exception {
        // A stored count of 10 must be shown on the total badge as "9+".
        prefs.putInt("order_notifications_num", 10);
        try (ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            selvonixDrawerActivity drawer = controller.get();
            RoundLetterView chatBadge = drawer.findViewById(R.id.messagenotificationsign);
            RoundLetterView totalBadge = drawer.findViewById(R.id.generalnotificationsign);
            assertEquals(View.GONE, chatBadge.getVisibility());
            assertEquals("9+", totalBadge.getTitleText());

            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            // A CHAT push carrying the sender's id and first name; its handling reaches the open
            // drawer through a local broadcast.
            service.onMessageReceived(new RemoteMessage.Builder("merchant@push").addData("notification_type", "CHAT")
                    .addData("notification_title", "New message from Wanjiru").addData("notification_body", "Do you deliver?")
                    .addData("social_id", "254722000111").addData("firstname", "Wanjiru").build());
            idleUntil(() -> false, 100);

            // The chat badge, hidden at start, becomes visible with 1, and the stored chat count
            // is 1 as well.
            assertEquals(View.VISIBLE, chatBadge.getVisibility());
            assertEquals("1", chatBadge.getTitleText());
            assertEquals(1, prefs.getInt("chat_notifications_num"));

            // A SUBSCRIPTION push is a general notification, not a chat one.
            service.onMessageReceived(new RemoteMessage.Builder("merchant@push").addData("notification_type", "SUBSCRIPTION")
                    .addData("notification_title", "Subscription").addData("notification_body", "Your plan is active").build());
            idleUntil(() -> false, 100);
            assertEquals("1", chatBadge.getTitleText()); // a general notification counts on the total badge only
        }
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLogIn() {
        try (ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            selvonixDrawerActivity drawer = controller.get();
            drawer.findViewById(R.id.logouttohomelay).performClick();
            Intent next;
            // Skips any other started activities until the log-in screen appears; if the queue
            // runs out, next is null and assertNotNull fails.
            do {
                next = shadowOf(drawer).getNextStartedActivity();
            } while (next != null && !initial_login.class.getName().equals(next.getComponent().getClassName()));
            assertNotNull(next);
            // Logout clears the stored user id and log-in flag to empty strings.
            assertEquals("", prefs.getString("userid"));
            assertEquals("", prefs.getString("isLoggedin"));
        }
    }
}
