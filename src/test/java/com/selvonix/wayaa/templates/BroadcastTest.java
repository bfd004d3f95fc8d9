/*
 * Tests the broadcast screen's three tabs, delivery confirmation, payment reminder and offer,
 * against a stub back end started once for the class. Each test signs up a merchant with three
 * customers and chooses which are selected, either by ticking rows in customerprofile or by
 * setting the application's selected customers directly. It then builds broadcastmessageActivity,
 * switches its pager to a tab and fills that page's fields. After the send button is tapped, the
 * test waits for an alert dialog or a started activity and checks on the back end which phone
 * numbers received which text.
 */
package com.selvonix.wayaa.templates;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.data.ProfileData;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.broadcastmessageActivity;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;
import com.selvonix.wayaa.ui.main.ui.shop.paymentreminderbroadcastFragment;
import com.selvonix.wayaa.ui.main.ui.shop.shareofferbroadcastFragment;
import com.selvonix.wayaa.usersetup.managesubscription;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.BackendServer;

/** Broadcasts to the customers selected in the customer list, hosted by broadcastmessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    private static BackendServer backEnd;
    /**
     * Read for each test instance and passed to the helpers that sign up the merchant and set the
     * selection.
     */
    private final SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    private static StandInMerchant threeCustomers(SelvonixApp app) throws Exception {
        // The phone numbers are the keys used both to select customers and to read the messages
        // each one received.
        return StandInMerchant.signUp(backEnd, app, "Jane Doe", "254711000001", "John Roe", "254722000002",
                "Mary Poe", "254733000003");
    }

    /** The broadcast page at a tab of the broadcast screen. */
    private static Fragment page(broadcastmessageActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Setting the page and idling the main looper lets the pager create the page fragment.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the page up by the android:switcher tag format of FragmentPagerAdapter: pager id,
        // then position.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
    }

    private static void type(Fragment page, int id, String text) {
        ((TextView) page.getView().findViewById(id)).setText(text);
    }

    private static ActivityController<broadcastmessageActivity> broadcastTo(SelvonixApp app, StandInMerchant m, String... phones) {
        List<ProfileData> selected = new ArrayList<>();
        for (String phone : phones) {
            ProfileData customer = new ProfileData();
            // Only the customer id is set, taken from the id recorded for that phone when the
            // merchant signed up.
            customer.setCustomerId(m.customerIds.get(phone));
            selected.add(customer);
        }
        // The selection is set before the activity is built, because setup runs its creation.
        app.setSelectedCustomers(selected);
        return Robolectric.buildActivity(broadcastmessageActivity.class).setup();
    }

    private static String answerTitle() throws InterruptedException {
        // The wait's result is not checked; if no dialog appeared, the next line throws instead.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * The 1000dp height lets the list lay out all three rows as children, so the loop below can
     * tick each of them.
     */
    @Test
    @Config(qualifiers = "h1000dp") // all three rows on the screen
    public void aDeliveryConfirmationReachesTheTwoCustomersSelectedInTheList() throws Exception {
        StandInMerchant m = threeCustomers(app);
        customerprofile list = Robolectric.buildActivity(customerprofile.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.customer_history_recycler);
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3, 10000));
        for (int i = 0; i < rows.getChildCount(); i++) // every row but Mary Poe's
            if (!((TextView) rows.getChildAt(i).findViewById(R.id.paymentdescription)).getText().toString().equals("Mary Poe"))
                ((CheckBox) rows.getChildAt(i).findViewById(R.id.customerselectCheck)).setChecked(true);
        // The selection button starts broadcastmessageActivity, and the captured intent is used to
        // build that screen.
        list.findViewById(R.id.selectedOptions).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(broadcastmessageActivity.class.getName(), next.getComponent().getClassName());

        broadcastmessageActivity screen = Robolectric.buildActivity(broadcastmessageActivity.class, next).setup().get();
        // Two ticked rows give the count shown in the header.
        assertEquals("2 customers selected", ((TextView) screen.findViewById(R.id.selectedcustomerstext)).getText().toString());
        Fragment delivery = page(screen, 0);
        type(delivery, R.id.orderdetailstext, "2 bags of rice");
        type(delivery, R.id.addressdetailstext, "Shop 4, Main Street");
        type(delivery, R.id.paymentinstructiontext, "Paid in full");
        delivery.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();

        assertEquals("Request processed", answerTitle());
        // The delivery template joins the order, address and payment fields. Each ticked customer
        // gets exactly one message and the unticked one gets none.
        String text = "Hello Customer, your order 2 bags of rice has been delivered. Shop 4, Main Street Paid in full";
        assertEquals(List.of(text), backEnd.messages(m.userid, "254711000001"));
        assertEquals(List.of(text), backEnd.messages(m.userid, "254722000002"));
        assertEquals(List.of(), backEnd.messages(m.userid, "254733000003"));
    }

    @Test
    public void aPaymentReminderReachesTheSelectedCustomers() throws Exception {
        StandInMerchant m = threeCustomers(app);
        // Tab 1 is expected to be the reminder page.
        Fragment reminder = page(broadcastTo(app, m, "254711000001", "254722000002").get(), 1);
        assertTrue(reminder instanceof paymentreminderbroadcastFragment);
        type(reminder, R.id.productnametext, "2 bags of rice");
        type(reminder, R.id.amounttext, "1500");
        type(reminder, R.id.paymentinstructiontext, "Pay to till 12345");
        type(reminder, R.id.ordernumbertext, "ORD-7");
        reminder.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();

        assertEquals("Request processed", answerTitle());
        // The reminder template puts the amount before the product and prefixes the order number
        // with Order no.
        String text = "Hello Customer, please pay 1500 for 2 bags of rice. Pay to till 12345 Order no. ORD-7";
        assertEquals(List.of(text), backEnd.messages(m.userid, "254711000001"));
        assertEquals(List.of(text), backEnd.messages(m.userid, "254722000002"));
    }

    @Test
    public void aReminderWhoseScreenIsLeftBeforeTheReplyShowsNoDialogAndStillReachesTheCustomer() throws Exception {
        StandInMerchant m = threeCustomers(app);
        ActivityController<broadcastmessageActivity> controller = broadcastTo(app, m, "254711000001");
        Fragment reminder = page(controller.get(), 1);
        type(reminder, R.id.productnametext, "2 bags of rice");
        type(reminder, R.id.amounttext, "1500");
        type(reminder, R.id.paymentinstructiontext, "Pay to till 12345");
        type(reminder, R.id.ordernumbertext, "ORD-7");
        ShadowAlertDialog.reset();
        reminder.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();
        // The screen is destroyed right after the tap, and the send is still expected to reach the
        // back end.
        controller.pause().stop().destroy();
        assertTrue(idleUntil(() -> !backEnd.messages(m.userid, "254711000001").isEmpty(), 10000));
        idleUntil(() -> false, 500); // the reply arrives
        // No dialog may be shown for the reply to the destroyed screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anOfferReachesTheSelectedCustomers() throws Exception {
        StandInMerchant m = threeCustomers(app);
        // Only the second and third customers are selected, so the first must receive nothing.
        Fragment offer = page(broadcastTo(app, m, "254722000002", "254733000003").get(), 2);
        assertTrue(offer instanceof shareofferbroadcastFragment);
        type(offer, R.id.offerdetailstext, "20% off all drinks");
        type(offer, R.id.productdetailstext, "Sodas and juices");
        type(offer, R.id.expirydatetext, "until Sunday");
        offer.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();

        assertEquals("Request processed", answerTitle());
        // The expected offer text ends with an image address appended after the typed fields.
        String text = "Hello Customer, new offer: 20% off all drinks Sodas and juices until Sunday https://www.shop.example/images/offer.jpeg";
        assertEquals(List.of(text), backEnd.messages(m.userid, "254733000003"));
        assertEquals(List.of(), backEnd.messages(m.userid, "254711000001"));
    }

    @Test
    public void aBroadcastPastTheFreeMessagesOpensManageSubscription() throws Exception {
        StandInMerchant m = threeCustomers(app);
        // With one free message and two recipients, the test expects managesubscription to open
        // and no message to be stored.
        backEnd.setFreeMessageQuota(1);
        try {
            broadcastmessageActivity screen = broadcastTo(app, m, "254711000001", "254722000002").get();
            Fragment delivery = page(screen, 0);
            type(delivery, R.id.orderdetailstext, "2 bags of rice");
            type(delivery, R.id.addressdetailstext, "Shop 4, Main Street");
            type(delivery, R.id.paymentinstructiontext, "Paid in full");
            delivery.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();

            assertTrue(idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
            assertEquals(managesubscription.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(List.of(), backEnd.messages(m.userid, "254711000001"));
        } finally {
            // Restores a quota of 20 even if an assertion fails, because the back end outlives
            // this test.
            backEnd.setFreeMessageQuota(20);
        }
    }
}
