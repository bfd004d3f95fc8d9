/*
 * Covers starting a chat with a customer picked from the customer list, the inbox of
 * conversations, and one conversation thread, against a server started once for the class. Each
 * test logs in a new merchant through ChatTestSupport, which also writes the log-in into the app's
 * prefs. Every activity opened through ChatTestSupport.open is closed after the test. Data is put
 * on the server directly, then the screens are opened and their rows read as text with
 * ChatTestSupport.rows.
 */
package com.selvonix.wayaa.chat;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.conversationactivity;
import com.selvonix.wayaa.ui.main.ui.shop.messagestartactivity;
import com.selvonix.wayaa.ui.main.ui.shop.startmessagepopup;
import com.selvonix.wayaa.ui.main.ui.shop.startnewmessagecontact;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/** Starting a chat (startnewmessagecontact, startmessagepopup), the inbox (messagestartFrag) and a thread (conversationFrag). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static BackendServer backEnd;
    /**
     * Static so it keeps counting across tests: each test registers a different username
     * (chatshop0, chatshop1 and so on), so no two registrations share a name.
     */
    private static int merchants;
    /**
     * The app instance whose prefs field logIn replaces.
     */
    private SelvonixApp app;
    private ChatTestSupport.Merchant merchant;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    @After
    public void closeScreens() {
        // Ends the screens this test opened so their receivers do not reach into the next test.
        ChatTestSupport.closeAll();
    }

    @Before
    public void logIn() throws Exception {
        app = (SelvonixApp) RuntimeEnvironment.getApplication();
        // Post-increment, so the first test uses chatshop0.
        merchant = ChatTestSupport.logIn(backEnd, app, "chatshop" + merchants++);
    }

    @Test
    public void aNewChatIsStartedWithACustomerPickedFromTheList() throws Exception {
        merchant.addCustomer("Brian Otieno", "254711000001");
        startnewmessagecontact activity = ChatTestSupport.open(startnewmessagecontact.class, null);
        RecyclerView list = activity.findViewById(R.id.customer_history_recycler);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1, 10000));
        // The row text begins with the customer's name, taken from the " | "-joined texts of that
        // row.
        assertTrue(ChatTestSupport.rows(list).get(0).startsWith("Brian Otieno"));

        // Clicking the row shows the popup fragment.
        list.getChildAt(0).findViewById(R.id.container).performClick();
        // Lays out and idles so the popup's view exists before it is read.
        ChatTestSupport.layOut(list.getRootView());
        startmessagepopup popup = null;
        // If more than one popup were attached, the last one found is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof startmessagepopup) {
                popup = (startmessagepopup) f;
            }
        }
        View v = popup.requireView();
        assertEquals("Brian Otieno", ((TextView) v.findViewById(R.id.startmessagename)).getText().toString());
        androidx.viewpager.widget.ViewPager pages = v.findViewById(R.id.startmessagepager);
        assertEquals("Request payment", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("Share catalogue", pages.getAdapter().getPageTitle(1).toString());
        // Picking the customer already sets the app's active chat name and user, before any chat
        // is opened.
        assertEquals("Brian Otieno", app.getChatName()); // the payment-request page writes to the active chat
        assertEquals("254711000001", app.getActiveUser());
        v.findViewById(R.id.openchatbutton).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(conversationactivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("254711000001", chat.getStringExtra("activeuser"));
        assertEquals("Brian Otieno", chat.getStringExtra("chatname"));
    }

    @Test
    public void theInboxListsEachCustomersLatestMessageAndOpensTheirWholeThread() throws Exception {
        // Two customers write, the first one twice; the inbox should show one row per customer.
        backEnd.customerMessage(merchant.userid, "254711000001", "Brian Otieno", "Do you have maize flour?");
        backEnd.customerMessage(merchant.userid, "254722000002", "Amina Wanjiku", "Hello");
        backEnd.customerMessage(merchant.userid, "254711000001", "Brian Otieno", "I need 2 packets");
        // An outgoing template message to the first customer, making three messages in that
        // thread.
        merchant.post("/v0/template/message", new org.json.JSONObject().put("userid", merchant.userid)
                .put("template_type", "SEND_CATALOGUE").put("recipientid", "254711000001")
                .put("data", new org.json.JSONObject().put("value_1", "Brian").put("value_2", "Maize flour 150").put("value_3", "M-PESA")));

        messagestartactivity inbox = ChatTestSupport.open(messagestartactivity.class, null);
        RecyclerView conversations = inbox.findViewById(R.id.jankabottomlist);
        // Two rows, one per customer, though four messages exist.
        assertTrue(idleUntil(() -> conversations.getAdapter().getItemCount() == 2, 10000));
        List<String> rows = ChatTestSupport.rows(conversations);
        // The first customer's row comes first and shows their later message, not the first one.
        assertTrue(rows.toString(), rows.get(0).startsWith("Brian Otieno | I need 2 packets"));
        assertTrue(rows.toString(), rows.get(1).startsWith("Amina Wanjiku | Hello"));

        // Opening a conversation starts the thread screen with the customer's number and name as
        // extras.
        conversations.getChildAt(0).findViewById(R.id.container).performClick();
        Intent open = shadowOf(inbox).getNextStartedActivity();
        assertEquals(conversationactivity.class.getName(), open.getComponent().getClassName());
        assertEquals("254711000001", open.getStringExtra("activeuser"));
        assertEquals("Brian Otieno", open.getStringExtra("chatname"));

        // Opens the thread with the very intent the inbox made.
        conversationactivity thread = ChatTestSupport.open(conversationactivity.class, open);
        assertEquals("Brian Otieno", ((TextView) thread.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView messages = thread.findViewById(R.id.jankabottomlist);
        // The two customer messages plus the template.
        assertTrue(idleUntil(() -> messages.getAdapter().getItemCount() == 3, 10000));
        String shown = String.join("\n", ChatTestSupport.rows(messages));
        assertTrue(shown, shown.contains("Do you have maize flour?"));
        // The customer's name appears before the later message but not before the earlier one.
        assertTrue(shown, !shown.contains("Brian Otieno | Do you have maize flour?"));
        assertTrue(shown, shown.contains("Brian Otieno | I need 2 packets"));
        // The template's text appears in the thread alongside the customer's messages.
        assertTrue(shown, shown.contains("Maize flour 150"));
    }
}
