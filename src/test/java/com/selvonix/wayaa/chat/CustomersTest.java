/*
 * Drives the merchant's customer list screen, and the pop-up that opens from a customer row, under
 * Robolectric against one BackendServer shared by the whole class. Each test logs in as a new
 * merchant and seeds customers or orders on the server. It then opens the list through
 * ChatTestSupport.open and waits for the expected rows before it taps anything. The tests cover
 * adding a customer picked from a fake contacts provider and finding it by search, the pop-up's
 * chat and orders buttons, and a payment request that the server refuses. Every screen is closed
 * after each test, so the next test starts with a fresh activity.
 */
package com.selvonix.wayaa.chat;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.conversationactivity;
import com.selvonix.wayaa.ui.main.ui.shop.customerPopup;
import com.selvonix.wayaa.ui.main.ui.shop.customerorderpendingList;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;
import com.selvonix.wayaa.usersetup.accountprofile;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.BackendServer;

/** The customer list (customerprofile) and the customer pop-up (customerPopup). */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * Started once for the class and shared by all tests, so accounts persist between tests; each
     * test keeps its data apart by logging in as a different merchant.
     */
    private static BackendServer backEnd;
    /**
     * Static counter that makes shop names unique across tests: the first test logs in as
     * customershop0, the next as customershop1, and so on.
     */
    private static int merchants;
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
        ChatTestSupport.closeAll();
    }

    @Before
    public void logIn() throws Exception {
        app = (SelvonixApp) RuntimeEnvironment.getApplication();
        // The post-increment uses the current count as the name suffix and then bumps it for the
        // next test.
        merchant = ChatTestSupport.logIn(backEnd, app, "customershop" + merchants++);
    }

    /**
     * Blocks until the adapter reports exactly expectedRows items, and fails the test if that does
     * not happen within 10 seconds. Later steps read and tap rows, so they need the server's reply
     * to have been bound first.
     */
    private customerprofile openCustomers(int expectedRows) throws Exception {
        customerprofile activity = ChatTestSupport.open(customerprofile.class, null);
        RecyclerView list = activity.findViewById(R.id.customer_history_recycler);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == expectedRows, 10000));
        return activity;
    }

    @Test
    public void aCustomerIsAddedFromThePhonesContactsAndFoundBySearch() throws Exception {
        merchant.addCustomer("Brian Otieno", "254711000001");
        // PEOPLE is static, so it is cleared to drop contacts left by earlier tests; the one entry
        // added has id 7, which the picked URI below points at.
        ChatTestSupport.Contacts.PEOPLE.clear();
        ChatTestSupport.Contacts.PEOPLE.add(new String[]{"7", "Amina Wanjiku", "+254 722 000 002", "amina@example.org"});
        // Registers the fake provider under the ContactsContract authority, so the activity's
        // lookup of the picked contact reads the row above.
        Robolectric.setupContentProvider(ChatTestSupport.Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        customerprofile activity = openCustomers(1);
        RecyclerView list = activity.findViewById(R.id.customer_history_recycler);
        activity.findViewById(R.id.addcardbutton).performClick();
        // The add button must have started an ACTION_PICK for a result; the test reads that
        // request back and answers it as the contacts app would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Replies RESULT_OK with the Contacts content URI ending in /7, which selects the contact
        // seeded above.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContactsContract.Contacts.CONTENT_URI.buildUpon().appendPath("7").build()));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        // The listed number loses its plus sign and spaces: "+254 722 000 002" must appear as
        // 254722000002. The row dump is the failure message, so a mismatch shows what was actually
        // listed.
        assertTrue(ChatTestSupport.rows(list).toString(), String.join("\n", ChatTestSupport.rows(list)).contains("Amina Wanjiku | 254722000002"));

        EditText search = activity.findViewById(R.id.customernametext);
        // An upper-case query must still match the mixed-case name. Rows are read straight after
        // setText with no idling, so the filter has to apply at once.
        search.setText("AMINA");
        List<String> found = ChatTestSupport.rows(list);
        assertEquals(1, found.size());
        assertTrue(found.get(0).startsWith("Amina Wanjiku"));
        search.setText("");
        assertEquals(2, ChatTestSupport.rows(list).size());
    }

    @Test
    public void theCustomerPopUpOpensTheChatAndTheCustomersOrders() throws Exception {
        merchant.addProduct("Maize flour", "150");
        // One order of 2 at price 150 gives the Ksh 300 checked below. The customer comes only
        // from this order, with no addCustomer call, and the list still shows one row.
        backEnd.placeOrder(merchant.userid, "254711000001", "Brian Otieno", "Maize flour", 2, "Kilimani");
        customerprofile activity = openCustomers(1);
        customerPopup popup = openPopup(activity);
        View v = popup.requireView();
        assertEquals("Brian Otieno", ((TextView) v.findViewById(R.id.customeridentification)).getText().toString());
        assertEquals("Ksh 300", ((TextView) v.findViewById(R.id.ordertotaltext)).getText().toString());

        v.findViewById(R.id.sendmessagebutton).performClick();
        // getNextStartedActivity consumes started intents in order, so this one is the chat opened
        // by the button just clicked.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(conversationactivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("254711000001", chat.getStringExtra("activeuser"));
        assertEquals("Brian Otieno", chat.getStringExtra("chatname"));

        v.findViewById(R.id.viewordersbutton).performClick();
        // Reads the intent after the chat one: the orders screen, which gets the customer's orders
        // as a string extra that includes the product name.
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(customerorderpendingList.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getStringExtra("customerordervalues").contains("Maize flour"));
    }

    @Test
    public void aPaymentRequestRefusedForWantOfASettlementAccountLeadsToTheAccountProfile() throws Exception {
        merchant.addCustomer("Brian Otieno", "254711000001");
        // Leaves another customer's order list in the shared preference key, so the checks below
        // show that the pop-up does not treat it as this customer's orders.
        PermissionPrefs.getInstance(app).putString("set_customerorderdata_list", "[{\"item_name\":\"Maize flour\"}]"); // an earlier customer's tap
        customerprofile activity = openCustomers(1);
        customerPopup popup = openPopup(activity);
        View v = popup.requireView();
        assertEquals(View.GONE, v.findViewById(R.id.viewordersbutton).getVisibility()); // no orders of his own
        ((EditText) v.findViewById(R.id.amountrequestedtext)).setText("500");
        ((EditText) v.findViewById(R.id.paymentdescriptiontextautocomplete)).setText("Maize flour");
        // This merchant never registered a settlement account, so the server refuses the 500
        // request and the app answers with an alert dialog.
        v.findViewById(R.id.requestinstantpaymentbutton).performClick();

        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Request Failed", shadowOf(refused).getTitle().toString());
        assertTrue(shadowOf(refused).getMessage().toString().contains("settlement account"));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the button click runs before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(accountprofile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server holds no payment reference for the merchant, so the refused request left
        // nothing behind.
        assertTrue(backEnd.references(merchant.userid).isEmpty());
    }

    /** Taps the first customer row, as the merchant does, and answers the pop-up it shows. */
    private static customerPopup openPopup(customerprofile activity) {
        RecyclerView list = activity.findViewById(R.id.customer_history_recycler);
        // The returned rows are ignored; this call is made so that the list's children exist
        // before getChildAt(0).
        ChatTestSupport.rows(list);
        list.getChildAt(0).findViewById(R.id.container).performClick();
        // The pop-up is a fragment; laying out the root after the click lets it attach and build
        // its view before requireView is called.
        ChatTestSupport.layOut(list.getRootView());
        // Returns the first customerPopup among the activity's fragments; if none is shown, the
        // test fails with an AssertionError.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof customerPopup) {
                return (customerPopup) f;
            }
        }
        throw new AssertionError("no customer pop-up shown");
    }
}
