/*
 * Covers sending an invoice for a customer's pending orders and listing payment requests, using
 * one stub back end for the whole class. Because the server is shared, each test signs up its own
 * merchant to keep its data apart. layOut gives the view tree a fixed size so RecyclerView rows
 * exist and can be clicked. shown finds a fragment of a given class that the screen has added. The
 * invoice test taps from the customer list through the customer pop-up to the pending-orders
 * screen; the history test creates requests through the API, then checks the rows and their detail
 * pop-up.
 */
package com.selvonix.wayaa.payments;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.transactions_popup;
import com.selvonix.wayaa.ui.main.ui.shop.customerPopup;
import com.selvonix.wayaa.ui.main.ui.shop.customerorderpendingList;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;
import com.selvonix.wayaa.ui.main.ui.shop.paymentshistory_activity;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.BackendServer;

/** An invoice for a customer's pending orders (customerorderpendingList) and the payment history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndHistoryTest {
    private static BackendServer backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    /**
     * Measures and lays out the whole tree at an exact 1080 by 1920 so the RecyclerView creates
     * its row views; the idle then runs anything the layout posted.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentActivity screen, Class<T> type) {
        // Returns the first fragment of that class. Failing with the class name shows which pop-up
        // never appeared rather than giving a later null.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void anInvoiceForTheCustomersPendingOrdersIsSentAndAwaitsPayment() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd);
        // The product must exist before orders can name it.
        merchant.call("/v0/janjaui/addproduct", new JSONObject().put("item_name", "Maize flour").put("item_price", "150"));
        // Two orders from one customer for the same product, with quantities 2 and 1; both appear
        // as pending rows later.
        backEnd.placeOrder(merchant.userid, "254711000001", "Brian Otieno", "Maize flour", 2, "Kilimani");
        backEnd.placeOrder(merchant.userid, "254711000001", "Brian Otieno", "Maize flour", 1, "Kilimani");

        // customers list -> the customer's pop-up -> "orders", as the merchant taps through
        customerprofile customers = Robolectric.buildActivity(customerprofile.class).setup().get();
        RecyclerView customerList = customers.findViewById(R.id.customer_history_recycler);
        // Both orders come from one number, so the customer list has exactly one row.
        assertTrue(idleUntil(() -> customerList.getAdapter().getItemCount() == 1, 10000));
        layOut(customerList.getRootView());
        customerList.getChildAt(0).findViewById(R.id.container).performClick();
        // Laid out again so the customer pop-up added by the tap has a view to search.
        layOut(customerList.getRootView());
        shown(customers, customerPopup.class).requireView().findViewById(R.id.viewordersbutton).performClick();
        // This intent, which identifies the customer, is built into the pending-orders screen on
        // the next line.
        Intent orders = shadowOf(customers).getNextStartedActivity();

        customerorderpendingList pending = Robolectric.buildActivity(customerorderpendingList.class, orders).setup().get();
        // Read straight after setup, without waiting: both pending orders are expected to be bound
        // at once.
        assertEquals(2, ((RecyclerView) pending.findViewById(R.id.payments_history_recycler)).getAdapter().getItemCount());
        pending.findViewById(R.id.downloadreportbutton).performClick();
        // The invoice request is asynchronous, and the back end's answer arrives as an alert
        // dialog.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Payment invoice request has been sent", shadowOf(answer).getMessage().toString());

        // One invoice covers both orders, so exactly one payment reference exists, and it waits as
        // pending.
        List<String> references = backEnd.references(merchant.userid);
        assertEquals(1, references.size());
        assertEquals("pending", backEnd.paymentState(references.get(0)));
        JSONArray orderRows = merchant.call("/v0/payments/orderhistory", new JSONObject()).getJSONArray("data");
        // Every order row the merchant has is checked, so both orders must have moved to INVOICED.
        for (int i = 0; i < orderRows.length(); i++) assertEquals("INVOICED", orderRows.getJSONObject(i).getString("payment_status"));
    }

    @Test
    public void thePaymentHistoryListsThePendingRequestsAndOpensTheirDetail() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd).readyToRequestPayments();
        // an instant request and a payment link, as the request screens make them
        merchant.call("/v1/payments/request/mpesastk", new JSONObject().put("username", merchant.username)
                .put("amount", "1250.50").put("description", "Maize flour 2kg").put("charge_phone", "0722000111"));
        merchant.call("/v1/store/requestpaymentlink", new JSONObject().put("useridentifier", "0733555666")
                .put("request_amount", "850.75").put("product_name", "School shoes").put("product_description", "School shoes"));

        paymentshistory_activity screen = Robolectric.buildActivity(paymentshistory_activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.payments_history_recycler);
        // Both kinds of request, instant and link, appear in the same list.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        layOut(list.getRootView());
        // The link was created second and is row 0, so the list shows the newest first. Each row
        // reads as name, payer number and amount.
        assertEquals("School shoes | 0733555666 | Ksh 850.75", row(list.getChildAt(0)));
        // The amount 1250.50 is shown with a thousands separator and its trailing zero dropped,
        // giving 1,250.5.
        assertEquals("Maize flour 2kg | 0722000111 | Ksh 1,250.5", row(list.getChildAt(1)));

        list.getChildAt(0).findViewById(R.id.container).performClick();
        // The tap posts the fragment transaction; idling commits it before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        View detail = shown(screen, transactions_popup.class).requireView();
        assertEquals("School shoes", ((TextView) detail.findViewById(R.id.product_name)).getText().toString());
    }

    /**
     * Joins the name, description and amount fields with " | " so that one assertion checks a
     * whole row.
     */
    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.paymentname)).getText() + " | "
                + ((TextView) row.findViewById(R.id.paymentdescription)).getText() + " | "
                + ((TextView) row.findViewById(R.id.paymentamount)).getText();
    }
}
