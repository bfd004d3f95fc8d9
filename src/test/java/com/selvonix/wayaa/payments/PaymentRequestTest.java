/*
 * Exercises the payment-request dialogs against one stub back end, which is started once before
 * all tests of the class and stopped after them. Each test signs up its own merchant, primes the
 * application with a product, products or customers, hosts a dialog in a bare AppCompatActivity,
 * and waits with tabOf until the wanted tab fragment has a view. After a request button is tapped,
 * the test waits for the back end's answer as an alert dialog or a started activity, then
 * cross-checks references and payment states recorded on the back end. pick replaces a real
 * drop-down tap by calling the field's item-click listener with a list built on the field's own
 * adapter.
 */
package com.selvonix.wayaa.payments;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyidentitystart;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymentpopup;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymentprefilled;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymenttab2;
import com.selvonix.wayaa.ui.main.ui.home.requestpaytabfilled1;
import com.selvonix.wayaa.ui.main.ui.home.requestpaytabfilled2;
import com.selvonix.wayaa.ui.main.ui.paymentservices.requestpaymentcompleted;
import com.selvonix.wayaa.usersetup.accountprofile;
import java.util.ArrayList;
import java.util.List;
import model.Customer;
import models.Product;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/**
 * Requesting payments: the product dialog (requestpaymentprefilled) with its instant mobile-money tab
 * and payment-link tab, the request-payment dialog (requestpaymentpopup) with its free-form link tab, and the
 * link's QR code screen (requestpaymentcompleted).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestTest {
    /**
     * Static because the back end serves every test in the class. Each test signs up a new
     * merchant of its own.
     */
    private static BackendServer backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    /** Shows a dialog on a screen and answers the tab fragment of the given class once it is laid out. */
    private static <T extends Fragment> T tabOf(AppCompatActivity host, DialogFragment dialog, Class<T> tab) throws Exception {
        // Shown with a null tag, so the tab is found by its class among the dialog's child
        // fragments.
        dialog.show(host.getSupportFragmentManager(), null);
        // Waits until the tab has a view, because callers look up its widgets right away.
        assertTrue(idleUntil(() -> dialog.isAdded() && dialog.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> tab.isInstance(f) && f.getView() != null), 5000));
        // Returns the first matching child. The throw below is reached only if the fragments
        // changed after the wait.
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) if (tab.isInstance(f)) return tab.cast(f);
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** Taps the button and answers the dialog that shows the back end's answer. */
    private static AlertDialog answerOf(android.view.View button) throws Exception {
        // Clears the shadow's record of alert dialogs first, so a dialog left from an earlier tap
        // cannot end the wait.
        ShadowAlertDialog.reset();
        button.performClick();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String okAndNextScreen(AppCompatActivity host, AlertDialog answer) {
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog posts the click to its handler
        Intent next = shadowOf(host).getNextStartedActivity();
        // Gives the class name of the activity started by OK, or null if none was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void anInstantPaymentIsRefusedWithoutSettlementAccountAndIdentityThenRequestedAndPending() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd);
        SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();
        // The dialog reads its product from the application, so the name and cost are set before
        // the dialog is created.
        app.setProductName("Maize flour 2kg"); // as a product tile does before it opens the dialog
        app.setProductCost("Ksh 1,250.50");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        requestpaytabfilled1 stk = tabOf(host, new requestpaymentprefilled(), requestpaytabfilled1.class);
        // The cost Ksh 1,250.50 is expected to show without its thousands separator, as Ksh
        // 1250.50.
        assertEquals("Ksh 1250.50", ((TextView) stk.getView().findViewById(R.id.productpricelabeltext)).getText().toString());
        ((EditText) stk.getView().findViewById(R.id.paymentnumbertextautocomplete)).setText("0722000111");
        android.view.View request = stk.getView().findViewById(R.id.requestinstantpaymentbutton);

        // CODE 2 (no settlement account): OK opens the account profile
        assertEquals(accountprofile.class.getName(), okAndNextScreen(host, answerOf(request)));
        // A settlement account is added so the next tap gets past the first refusal and reaches
        // the identity check.
        merchant.call("/v1/setup/account/addadmin", new JSONObject().put("accounttype", "MPESA").put("accountcategory", "SETTLEMENT")
                .put("accountfirstname", "Amina").put("accountlastname", "Otieno")
                .put("accountpayload", new JSONObject().put("accountnumber", "254700111222")));
        // CODE 3 (identity not verified): OK opens identity verification
        assertEquals(verifyidentitystart.class.getName(), okAndNextScreen(host, answerOf(request)));
        // Verifying the identity on the back end removes the last refusal, so the third tap sends
        // the request.
        backEnd.verifyIdentity(merchant.userid);

        AlertDialog done = answerOf(request);
        // The confirmation repeats the amount with two decimals and the number as typed.
        assertEquals("We have sent a 1250.50 payment request to your customers' M-PESA number 0722000111, you will receive a notification once the customer completes payment",
                shadowOf(done).getMessage().toString());
        // Only one reference exists, so the two refused taps recorded no payment. It stays pending
        // because no customer has paid.
        List<String> references = backEnd.references(merchant.userid);
        assertEquals(1, references.size());
        assertEquals("pending", backEnd.paymentState(references.get(0)));
    }

    @Test
    public void aRequestWhoseScreenIsLeftBeforeTheReplyShowsNoDialog() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd);
        SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();
        app.setProductName("Maize flour 2kg");
        app.setProductCost("Ksh 1,250.50");
        // The controller is kept so that the host can be destroyed right after the tap.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        requestpaytabfilled1 stk = tabOf(controller.get(), new requestpaymentprefilled(), requestpaytabfilled1.class);
        ((EditText) stk.getView().findViewById(R.id.paymentnumbertextautocomplete)).setText("0722000111");
        ShadowAlertDialog.reset();
        stk.getView().findViewById(R.id.requestinstantpaymentbutton).performClick();
        // The host is destroyed before the refusal arrives, and no alert dialog may be recorded
        // for the screen that is gone.
        controller.pause().stop().destroy();
        idleUntil(() -> false, 1500); // the reply (no settlement account) arrives
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPaymentLinkFromTheRequestDialogIsShownWithItsQrCodeAndCopiedAsALink() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd).readyToRequestPayments();
        ((SelvonixApp) RuntimeEnvironment.getApplication()).setProducts(new ArrayList<>(List.of(product("School bag", "1200.00"),
                product("School shoes", "850.75"))));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        requestpaymentpopup popup = new requestpaymentpopup(); // as the drawer's button opens it
        Bundle args = new Bundle();
        // The pop-up expects VALUE_ARRAY as a JSON array string, and an empty array is passed
        // here.
        args.putString("VALUE_ARRAY", new JSONArray().toString());
        popup.setArguments(args);
        requestpaymenttab2 link = tabOf(host, popup, requestpaymenttab2.class);
        ((EditText) link.getView().findViewById(R.id.paymentnumbertextautocomplete)).setText("0733555666");
        // Picking School shoes is expected to fill the amount with its price, 850.75.
        pick(host, link.getView().findViewById(R.id.paymentdescriptiontextautocomplete), "School shoes");
        EditText amount = link.getView().findViewById(R.id.amountrequestedtext);
        assertEquals("850.75", amount.getText().toString()); // the picked product's price
        // With an empty amount, the tap is answered by a toast asking for the amount.
        amount.setText("");
        link.getView().findViewById(R.id.generatelinkbutton).performClick();
        assertEquals("Please enter the payment amount to continue", ShadowToast.getTextOfLatestToast());

        amount.setText("850.75");
        link.getView().findViewById(R.id.generatelinkbutton).performClick();
        // Peeks rather than takes, so the intent stays queued for the next line.
        assertTrue(idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null, 10000));
        Intent completed = shadowOf(host).getNextStartedActivity();
        assertEquals(requestpaymentcompleted.class.getName(), completed.getComponent().getClassName());
        // The token the link is built from, read back below from the clipboard and the share
        // intent.
        String token = completed.getStringExtra("generatedtoken");
        assertEquals("pending", backEnd.paymentState(backEnd.references(merchant.userid).get(0)));

        // Built from the captured intent so the screen receives the generatedtoken extra.
        requestpaymentcompleted screen = Robolectric.buildActivity(requestpaymentcompleted.class, completed).setup().get();
        ImageView qr = screen.findViewById(R.id.qrpaymentimage);
        // The QR image must hold a bitmap, so the casts fail if the drawable is not a
        // BitmapDrawable.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        screen.findViewById(R.id.sharelinkbutton).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://selvonix.com/requestpayment.php?id=" + token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The message-app share starts an intent whose text query parameter carries the same link.
        screen.findViewById(R.id.sharewhatsappbutton).performClick();
        assertEquals("https://selvonix.com/requestpayment.php?id=" + token,
                shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("text"));
    }

    @Test
    public void aLinkForAProductGoesToTheCustomerPickedFromTheFilteredSuggestions() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd).readyToRequestPayments();
        SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();
        // Both names match parts of longer text; typing Bar leaves Baraka Otieno as the only
        // suggestion.
        app.setCustomers(new ArrayList<>(List.of(customer("Amina Wanjiru", "0711000222"), customer("Baraka Otieno", "0722000333"))));
        app.setProductName("School shoes");
        app.setProductCost("Ksh 2,400.00");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        requestpaytabfilled2 link = tabOf(host, new requestpaymentprefilled(), requestpaytabfilled2.class);
        AutoCompleteTextView customerField = link.getView().findViewById(R.id.paymentnumbertextautocomplete);
        pick(host, customerField, "Bar");
        // After the pick, the field holds the customer's phone number rather than the name.
        assertEquals("0722000333", customerField.getText().toString());

        link.getView().findViewById(R.id.generatelinkbutton).performClick();
        assertTrue(idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null, 10000));
        assertEquals(requestpaymentcompleted.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // For a fresh merchant this link is the only transaction. It must name the picked phone as
        // payer and carry the cost 2,400.00 without its separator.
        JSONObject payment = merchant.call("/v1/account/paymentstatistics", new JSONObject()).getJSONArray("ALL_TRANSACTIONS").getJSONObject(0);
        assertEquals("0722000333", payment.getString("payinguserid"));
        assertEquals("2400.00", payment.getString("amount"));
    }

    /** Types into a suggestion field and picks the only suggestion left, as the drop-down hands it over. */
    private static void pick(AppCompatActivity host, AutoCompleteTextView field, String typed) throws Exception {
        field.setText(typed);
        // Waits until filtering has left exactly one suggestion, so position 0 below is that
        // customer or product.
        assertTrue(idleUntil(() -> field.getAdapter().getCount() == 1, 5000));
        ListView suggestions = new ListView(host); // the drop-down's list shows the filtered names
        suggestions.setAdapter(field.getAdapter());
        // Position 0 is read through a list on the same filtered adapter, the way a click in the
        // real drop-down hands the item to the listener.
        field.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
    }

    private static Product product(String name, String price) {
        // Only the name and price are set; the other fields keep their defaults.
        Product product = new Product();
        product.setItemName(name);
        product.setItemPrice(price);
        return product;
    }

    private static Customer customer(String name, String phone) {
        Customer customer = new Customer();
        customer.setFullNames(name);
        customer.setPhoneNumber(phone);
        return customer;
    }
}
