/*
 * Tests the orders screen against one BackendServer shared by the class, with a fresh merchant
 * logged in for each test and storage permission granted. Orders are placed on the server or sent
 * as a local broadcast, and the test then reads the rows of the payments list. The report download
 * is driven through its button and answered through the alert dialog it ends with. The order
 * detail pop-up opens from a row, and the payment pop-up is shown directly after its preference
 * keys are seeded.
 */
package com.selvonix.wayaa.chat;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.shippingorder_popup;
import com.selvonix.wayaa.ui.main.transactions_popup;
import com.selvonix.wayaa.ui.main.ui.shop.order_listactivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.BackendServer;

/** Orders and deliveries (order_listactivity), the report download and the order/payment pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static BackendServer backEnd;
    /**
     * Gives every test its own shop name, ordershop0, ordershop1 and so on, because server
     * accounts survive between tests.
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
        merchant = ChatTestSupport.logIn(backEnd, app, "ordershop" + merchants++);
        // Granted so that saving the report into the public Downloads folder is not blocked by a
        // missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Waits up to 10 seconds until the list holds exactly expectedRows items. When there are no
     * orders the list still holds one placeholder row, so an empty merchant passes 1.
     */
    private order_listactivity openOrders(int expectedRows) throws Exception {
        order_listactivity activity = ChatTestSupport.open(order_listactivity.class, null);
        RecyclerView list = activity.findViewById(R.id.payments_history_recycler);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == expectedRows, 10000));
        return activity;
    }

    /** Taps "download report" and answers the dialog the download ends with. */
    private static AlertDialog downloadReport(order_listactivity activity) throws Exception {
        // Lays out the whole window before clicking, so the download button has been measured and
        // attached.
        ChatTestSupport.layOut(activity.getWindow().getDecorView());
        activity.findViewById(R.id.downloadreportbutton).performClick();
        // Returns the latest alert dialog. ShadowAlertDialog keeps its last dialog, so a caller
        // that downloads twice must reset it in between, or this wait would return the old dialog
        // at once.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theOrdersAreListedAndTheReportIsSavedAsAFile() throws Exception {
        merchant.addProduct("Maize flour", "150");
        // Quantity 2 at 150 each gives the Ksh 300 the row must show.
        backEnd.placeOrder(merchant.userid, "254711000001", "Brian Otieno", "Maize flour", 2, "Kilimani");
        order_listactivity activity = openOrders(1);
        String row = ChatTestSupport.rows(activity.findViewById(R.id.payments_history_recycler)).get(0);
        assertTrue(row, row.contains("Brian Otieno") && row.contains("Maize flour") && row.contains("Ksh 300"));

        File report = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.xlsx");
        // Removes a report left by an earlier run, so the bytes read below can only come from this
        // download.
        report.delete();
        AlertDialog saved = downloadReport(activity);
        assertEquals("File downloaded", shadowOf(saved).getTitle().toString());
        // Reads the whole file; if the download never wrote it, Files.readAllBytes throws and the
        // test fails.
        byte[] bytes = Files.readAllBytes(report.toPath());
        assertEquals("PK", new String(bytes, 0, 2, "US-ASCII")); // an Office Open XML workbook is a zip
        // The button must be enabled again once the download finishes.
        assertTrue(((Button) activity.findViewById(R.id.downloadreportbutton)).isEnabled());
    }

    @Test
    public void aLiveOrderWithoutACurrencyIsListedInDollars() throws Exception {
        order_listactivity activity = openOrders(1); // the placeholder row: no orders yet
        // Sends the broadcast the open list listens for. Every extra is a string, total_price
        // included, and no currency extra is sent.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ORDER_BROADCAST")
                .putExtra("customer_name", "Brian Otieno").putExtra("customer_phone", "254711000001")
                .putExtra("customer_email", "").putExtra("product_name", "Maize flour")
                .putExtra("total_price", "300").putExtra("time_requested", "1700000000"));
        RecyclerView list = activity.findViewById(R.id.payments_history_recycler);
        // The live order is added after the placeholder row, which makes two items and puts the
        // order at index 1.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        String row = ChatTestSupport.rows(list).get(1);
        assertTrue(row, row.contains("Brian Otieno") && row.contains("$ 300"));
    }

    @Test
    public void aRefusedReportRequestSaysWhyAndLetsTheMerchantTryAgain() throws Exception {
        order_listactivity activity = openOrders(1); // the placeholder row: no orders yet
        // With no orders the server refuses the report, and the dialog carries the reason text.
        AlertDialog noOrders = downloadReport(activity);
        assertEquals("Download Failed", shadowOf(noOrders).getTitle().toString());
        assertEquals("No orders in this period", shadowOf(noOrders).getMessage().toString());
        noOrders.dismiss();
        // Clears the remembered dialog so the next downloadReport waits for a new one instead of
        // returning this dismissed one.
        ShadowAlertDialog.reset();

        // A wrong stored password makes the server reject the next request, which gives a second,
        // different failure.
        PermissionPrefs.getInstance(app).putString("wwapi_password", "not the password");
        AlertDialog unauthorised = downloadReport(activity);
        assertEquals("Download Failed", shadowOf(unauthorised).getTitle().toString());
        Button download = activity.findViewById(R.id.downloadreportbutton);
        assertTrue(download.isEnabled());
        // After the failure the button stays usable and its label becomes "Next".
        assertEquals("Next", download.getText().toString());
    }

    @Test
    public void anOrderRowOpensItsDetailAndThePaymentPopUpShowsThePayment() throws Exception {
        merchant.addProduct("Maize flour", "150");
        // placeOrder returns the payment id, which the detail pop-up must show as the receipt.
        String paymentId = backEnd.placeOrder(merchant.userid, "254711000001", "Brian Otieno", "Maize flour", 2, "Kilimani");
        order_listactivity activity = openOrders(1);
        RecyclerView list = activity.findViewById(R.id.payments_history_recycler);
        list.getChildAt(0).findViewById(R.id.container).performClick();
        // Laying out the root after the tap attaches the shippingorder_popup fragment, so find can
        // locate it and requireView succeeds.
        ChatTestSupport.layOut(list.getRootView());
        View order = find(activity, shippingorder_popup.class).requireView();
        assertEquals("Maize flour", text(order, R.id.product_name));
        assertEquals("Brian Otieno", text(order, R.id.paymentname));
        assertEquals("254711000001", text(order, R.id.customerphone));
        assertEquals("Kilimani", text(order, R.id.deliveryaddresslabel));
        assertEquals(paymentId, text(order, R.id.paymentreceipt));
        // No payment was ever made for the order, so its status is UNPAID.
        assertEquals("UNPAID", text(order, R.id.transaction_statuslabel));

        // what the payment history rows store before showing the payment pop-up
        PermissionPrefs prefs = PermissionPrefs.getInstance(app);
        prefs.putString("set_historytransaction_status", "COMPLETED");
        prefs.putString("set_historytransaction_amount", "300");
        prefs.putString("set_historytransaction_currency", "KES");
        // The pop-up is shown directly, not from a row, so it reads only the three keys just set;
        // amount 300 and currency KES combine as "KES 300".
        transactions_popup payment = new transactions_popup();
        payment.show(activity.getSupportFragmentManager(), null);
        ChatTestSupport.layOut(list.getRootView());
        assertEquals("COMPLETED", text(payment.requireView(), R.id.transaction_statuslabel));
        assertEquals("KES 300", text(payment.requireView(), R.id.paymentamount));
    }

    /**
     * Returns the first fragment of the given type, cast to it; if none is attached, the test
     * fails with an AssertionError.
     */
    private static <T extends Fragment> T find(order_listactivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the view at id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
