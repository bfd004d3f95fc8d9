/*
 * Tests the pop-ups that send a template message to one customer, under Robolectric and against
 * one BackendServer started for the class. Each pop-up fragment is shown in a bare
 * AppCompatActivity, filled in and sent. The outcome is read from the latest alert dialog or toast
 * and from the messages the server recorded for the merchant's userid and a phone. The customer
 * reaches the pop-up in one of three ways: prefs written the way a list tap writes them (tap), the
 * pop-up's autocomplete field (pick), or the active-chat prefs. The quota test lowers the
 * free-message quota and restores it in a finally block.
 */
package com.selvonix.wayaa.templates;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.orderpaymentpopup;
import com.selvonix.wayaa.ui.main.ui.shop.orderpaymentpopupNewChat;
import com.selvonix.wayaa.ui.main.ui.shop.sharecataloguepopup;
import com.selvonix.wayaa.usersetup.managesubscription;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** WhatsApp templates to one customer: payment request, catalogue, and the paid-message limit. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMessageTest {
    private static BackendServer backEnd;
    private final SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    private AppCompatActivity show(Fragment page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when this returns;
        // android.R.id.content is the host's root content view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs whatever the fragment posted to the main looper while starting, before the test
        // types into it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return host;
    }

    private static void type(Fragment page, int id, String text) {
        ((TextView) page.getView().findViewById(id)).setText(text);
    }

    private static AlertDialog answer() throws InterruptedException {
        // Gives null if no dialog appeared within 10000 ms.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Fills a payment request pop-up's order fields and sends it. */
    private static void sendOrder(Fragment page) {
        type(page, R.id.productnametext, "2 bags of rice");
        type(page, R.id.amounttext, "1500");
        type(page, R.id.paymentinstructiontext, "Pay to till 12345");
        type(page, R.id.ordernumbertext, "ORD-7");
        // These four values are what the expected payment request text is built from: pay 1500 for
        // 2 bags of rice, then the till instruction, then "Order no. ORD-7".
        page.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();
    }

    /** The customer tapped in the customer list, as CustomerProfileAdapter stores it. */
    private static void tap(StandInMerchant m, String name, String phone) {
        // Writes under the same prefs keys the list tap uses; a pop-up created after this has Jane
        // Doe as its customer.
        m.prefs.putString("set_customercustomer_name", name);
        m.prefs.putString("set_customerphone_number", phone);
    }

    @Test
    public void aPaymentRequestReachesTheTappedCustomerWithTheOrderValues() throws Exception {
        StandInMerchant m = StandInMerchant.signUp(backEnd, app, "Jane Doe", "254711000001", "John Roe", "254722000002");
        tap(m, "Jane Doe", "254711000001");
        // Built after tap, so the customer is already in prefs when the pop-up starts.
        orderpaymentpopup page = new orderpaymentpopup();
        show(page);
        sendOrder(page);

        assertEquals("Request processed", shadowOf(answer()).getTitle().toString());
        // Unlike a broadcast, the greeting uses the tapped customer's name.
        assertEquals(List.of("Hello Jane Doe, please pay 1500 for 2 bags of rice. Pay to till 12345 Order no. ORD-7"),
                backEnd.messages(m.userid, "254711000001"));
        assertEquals(Collections.emptyList(), backEnd.messages(m.userid, "254722000002"));
    }

    @Test
    public void aCatalogueGoesToTheCustomerPickedFromTheList() throws Exception {
        StandInMerchant m = StandInMerchant.signUp(backEnd, app, "Jane Doe", "254711000001", "John Roe", "254722000002");
        sharecataloguepopup page = new sharecataloguepopup();
        show(page);
        pick(page, "Ja"); // Jane Doe first, then the merchant changes their mind
        pick(page, "Jo"); // the filtered list: John Roe
        type(page, R.id.productnametext, "Fresh bread and milk, order on our shop");
        page.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();

        assertEquals("Request processed", shadowOf(answer()).getTitle().toString());
        // The catalogue text is the typed line plus a fixed payment line, and it greets the last
        // customer picked, John Roe; Jane Doe from the first pick gets nothing.
        assertEquals(List.of("Hello John Roe, Fresh bread and milk, order on our shop. Pay with M-PESA"),
                backEnd.messages(m.userid, "254722000002"));
        assertEquals(Collections.emptyList(), backEnd.messages(m.userid, "254711000001"));
    }

    /** Picks the first customer the field's text matches, as a tap in its drop-down does. */
    private static void pick(Fragment page, String typed) {
        AutoCompleteTextView customerField = page.getView().findViewById(R.id.customernametext);
        // Setting the text starts the field's filtering, which decides which entry comes first in
        // the adapter.
        customerField.setText(typed);
        // A throwaway ListView backed by the field's own adapter serves as the parent view the
        // listener receives; the clicked view is null and the id is 0.
        ListView dropDown = new ListView(page.getContext());
        dropDown.setAdapter(customerField.getAdapter());
        // Fails with a NullPointerException if the field has no item-click listener.
        customerField.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    @Test
    public void aPaymentRequestFromANewChatGoesToTheCustomerPicked() throws Exception {
        StandInMerchant m = StandInMerchant.signUp(backEnd, app, "Jane Doe", "254711000001", "John Roe", "254722000002");
        orderpaymentpopupNewChat page = new orderpaymentpopupNewChat();
        show(page);
        pick(page, "Ja");
        pick(page, "Jo");
        sendOrder(page);

        assertEquals("Request processed", shadowOf(answer()).getTitle().toString());
        // Only the count is checked here: one message for John Roe.
        assertEquals(1, backEnd.messages(m.userid, "254722000002").size());
        assertEquals(Collections.emptyList(), backEnd.messages(m.userid, "254711000001"));
    }

    @Test
    public void pastTheFreeMessagesTheLimitAnswerIsShownAndOpensManageSubscription() throws Exception {
        StandInMerchant m = StandInMerchant.signUp(backEnd, app, "Jane Doe", "254711000001");
        // With no pick, the new-chat pop-up's customer comes from these active-chat keys.
        m.prefs.putString("activechatuser", "254711000001");
        m.prefs.putString("activechatname", "Jane Doe");
        // Zero free messages, so even the first send is over the limit.
        backEnd.setFreeMessageQuota(0);
        try {
            orderpaymentpopupNewChat page = new orderpaymentpopupNewChat();
            AppCompatActivity host = show(page);
            sendOrder(page);

            AlertDialog limit = answer();
            assertEquals("Paid message limit", shadowOf(limit).getTitle().toString());
            assertEquals("Paid message limit reached: subscribe to send more messages", shadowOf(limit).getMessage().toString());
            // The positive button of the limit dialog is expected to start manageSubscription for
            // the chat's phone.
            limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the click's posted work before the started intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(managesubscription.class.getName(), next.getComponent().getClassName());
            // The subscription screen receives the active chat's phone under the activeuser extra.
            assertEquals("254711000001", next.getStringExtra("activeuser"));
            assertEquals(Collections.emptyList(), backEnd.messages(m.userid, "254711000001"));
        } finally {
            // The server outlives this test, so the quota returns to 20 for the other tests.
            backEnd.setFreeMessageQuota(20);
        }
    }

    @Test
    public void withoutACustomerOrAnAmountNothingIsSentAndTheAppSaysWhy() throws Exception {
        StandInMerchant m = StandInMerchant.signUp(backEnd, app, "Jane Doe", "254711000001");
        orderpaymentpopup page = new orderpaymentpopup();
        show(page);
        // No customer is in prefs yet, so the send stops at the customer check.
        type(page, R.id.productnametext, "2 bags of rice");
        page.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();
        assertEquals("Please enter customer details to continue", ShadowToast.getTextOfLatestToast());

        tap(m, "Jane Doe", "254711000001");
        // A new pop-up is built after the tap, as in the first test, with the product filled in
        // and the amount left empty.
        page = new orderpaymentpopup();
        show(page);
        type(page, R.id.productnametext, "2 bags of rice");
        page.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();
        assertEquals("Amount value cannot be empty", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this just waits 500 ms, giving any send time to reach the
        // server before the check below.
        idleUntil(() -> false, 500);
        assertTrue(backEnd.messages(m.userid, "254711000001").isEmpty());
    }
}
