/*
 * Drives the notification screen and the push service under Robolectric against a stub back end.
 * Each test signs a merchant in afresh and stops the server afterwards. push builds a real service
 * instance and hands it a data-only message through onMessageReceived, the entry point the
 * Firebase messaging library calls. The tests then check one of three things: the rows the screen
 * fetched, the pop-up fragment the open screen added, or the per-kind counters the service leaves
 * in PermissionPrefs.
 */
package com.selvonix.wayaa.home;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.data.PermissionPrefs;
import com.google.firebase.messaging.RemoteMessage;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.popupnotification;
import com.selvonix.wayaa.ui.main.services.MyFirebaseMessagingService;
import com.selvonix.wayaa.ui.main.ui.shop.notification_history;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.BackendServer;

/** Notification history and the push service's local broadcasts that the open screens count. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private BackendServer backEnd;
    private PermissionPrefs prefs;
    private HomeMerchant merchant;

    @Before
    public void signIn() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
        // The returned merchant's userid is what the back-end helpers below use to address
        // messages to this account.
        merchant = HomeMerchant.signedIn(backEnd, RuntimeEnvironment.getApplication(), "mboga", "254711000001");
        // Every counter the tests check is read back through this instance after the pushes have
        // run.
        prefs = PermissionPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Stopping after every test, not once per class, keeps one test's messages and counters
        // out of the next.
        AppTestSupport.stopBackEnd(backEnd);
    }

    private static void push(String type, String title, String body) {
        // A fresh service for each push; create() runs its lifecycle first, so onMessageReceived
        // is called on a fully created service as on a device.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Only the data map is filled, with the three keys for kind, title and body; the sender
        // string is just the address the builder requires.
        service.onMessageReceived(new RemoteMessage.Builder("merchant@push").addData("notification_type", type)
                .addData("notification_title", title).addData("notification_body", body).build());
    }

    @Test
    public void theHistoryListsTheNotificationsTheBackEndHolds() throws Exception {
        // The new merchant already has one notification, so adding one chat message gives two
        // rows: the chat first and the registration welcome second.
        backEnd.customerMessage(merchant.userid, "254722000111", "Wanjiru", "Do you deliver?");
        try (ActivityController<notification_history> controller = Robolectric.buildActivity(notification_history.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.payments_history_recycler);
            // Both counts are awaited, because getChildAt below needs bound row views and not only
            // adapter data.
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 10000));
            assertEquals("Welcome", ((TextView) list.getChildAt(1).findViewById(R.id.notificationtitle)).getText().toString());
            assertEquals("Your business Mama Mboga is registered",
                    ((TextView) list.getChildAt(1).findViewById(R.id.notificationbody)).getText().toString());
            // The started chat intent carries the customer's number as activeuser.
            list.getChildAt(0).findViewById(R.id.container).performClick(); // the chat, newest first
            assertEquals("254722000111", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("activeuser"));
        }
    }

    @Test
    public void aPushReachesTheOpenScreenWhichCountsItAndShowsIt() throws Exception {
        try (ActivityController<notification_history> controller = Robolectric.buildActivity(notification_history.class).setup()) {
            // With the screen open, the push reaches it as well as being counted.
            push("PAYMENT", "Payment received", "KES 500 from 254722000000");
            // The condition never holds, so this just lets the looper run the whole 200 ms while
            // the broadcast and the fragment transaction are processed.
            idleUntil(() -> false, 200);
            // A PAYMENT push is still counted under payment_notifications_num while a screen shows
            // it.
            assertEquals(1, prefs.getInt("payment_notifications_num"));
            // The open screen shows the push by adding a popupnotification fragment whose message
            // is the push body.
            popupnotification popup = (popupnotification) controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof popupnotification).findFirst().orElse(null);
            assertNotNull(popup);
            assertEquals("KES 500 from 254722000000",
                    ((TextView) popup.requireView().findViewById(R.id.popupnotification_message)).getText().toString());
        }
    }

    @Test
    public void withNoScreenOpenThePushServiceCountsItByKind() {
        // No activity is built here, so each push is only recorded in prefs, one counter per kind.
        push("CHAT", "New message from Wanjiru", "Do you deliver?");
        push("ORDER", "New order", "2 x Sukuma");
        // An ACCOUNT push has no counter of its own and is counted under
        // general_notifications_num.
        push("ACCOUNT", "Welcome", "Registered");
        assertEquals(1, prefs.getInt("chat_notifications_num"));
        assertEquals(1, prefs.getInt("order_notifications_num"));
        assertEquals(1, prefs.getInt("general_notifications_num"));
        // Only the most recent push's title is kept, so the third push's title wins.
        assertEquals("Welcome", prefs.getString("current_notificationtitle"));
    }
}
