/*
 * Tests adding payment accounts through the add-account form and reading them back on the accounts
 * screen, with one stub back end shared by the class. addAccount fills every field, including
 * expiry and verification even for mobile money, and taps continue. A success moves on to
 * manageaccounts with a toast; a card number of the wrong length is refused on the form itself.
 * The shown helper reads each list by binding every adapter position to a fresh holder rather than
 * through laid-out views.
 */
package com.selvonix.wayaa.payments;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ui.accountsetup.addpaymentaccount;
import com.selvonix.wayaa.ui.main.ui.accountsetup.manageaccounts;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** My accounts and their transactions (manageaccounts) and adding a payment account (addpaymentaccount). */
@RunWith(RobolectricTestRunner.class)
public class PaymentAccountsTest {
    private static BackendServer backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    /** Fills the add-account form (type and category by their spinner rows) and taps continue. */
    private static addpaymentaccount addAccount(int type, int category, String number, String expiry, String cvv) throws Exception {
        // A new screen for each account, so values from the previous form never carry over.
        addpaymentaccount screen = Robolectric.buildActivity(addpaymentaccount.class).setup().get();
        ((Spinner) screen.findViewById(R.id.accounttypespinner)).setSelection(type);
        ((Spinner) screen.findViewById(R.id.accountcategoryspinner)).setSelection(category);
        // Spinner selections take effect on the looper, so the fields are filled only after the
        // chosen type is applied.
        idleUntil(() -> false, 100);
        ((EditText) screen.findViewById(R.id.firstnametext)).setText("Amina");
        ((EditText) screen.findViewById(R.id.lastnametext)).setText("Otieno");
        ((EditText) screen.findViewById(R.id.accountnumbertext)).setText(number);
        ((EditText) screen.findViewById(R.id.accountexpirytext)).setText(expiry);
        ((EditText) screen.findViewById(R.id.verificationnumbertext)).setText(cvv);
        // The caller receives the screen to check which activity it started or which toast it
        // raised.
        screen.findViewById(R.id.continuetonext).performClick();
        return screen;
    }

    @Test
    public void anMpesaSettlementAccountAndACardAreAddedAndListedInMyAccounts() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd);
        // Row 1 in both spinners gives the mobile-money settlement account this test adds, with no
        // expiry or verification code.
        addpaymentaccount mpesa = addAccount(1, 1, "0712345678", "", "");
        assertTrue(idleUntil(() -> shadowOf(mpesa).peekNextStartedActivity() != null, 10000));
        // A success opens manageaccounts and confirms with the toast checked next.
        assertEquals(manageaccounts.class.getName(), shadowOf(mpesa).getNextStartedActivity().getComponent().getClassName());
        assertEquals("New account added", ShadowToast.getTextOfLatestToast());
        // Row 0 in both spinners gives a card: 16 digits, an expiry and a verification code.
        addpaymentaccount card = addAccount(0, 0, "4111111111111111", "12/29", "123");
        assertTrue(idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null, 10000));
        backEnd.verifyIdentity(merchant.userid); // a payment request into the new settlement account
        // Made after the verification, so the request is accepted and becomes the one transaction
        // listed below.
        merchant.call("/v1/payments/request/mpesastk", new JSONObject().put("username", merchant.username)
                .put("amount", "300").put("description", "Sugar 1kg").put("charge_phone", "0722000111"));

        manageaccounts accounts = Robolectric.buildActivity(manageaccounts.class).setup().get();
        RecyclerView cards = accounts.findViewById(R.id.cardpicker);
        assertTrue(idleUntil(() -> cards.getAdapter().getItemCount() == 2, 10000));
        // Numbers are masked to their last four digits, one X per hidden digit: the 10-digit
        // 0712345678 gives six X then 5678, and the 16-digit card gives twelve X then 1111.
        assertEquals(List.of("XXXXXX5678", "XXXXXXXXXXXX1111"), shown(cards, R.id.cardbintextview));
        RecyclerView history = accounts.findViewById(R.id.transactionhistoryrecyclerlist);
        assertTrue(idleUntil(() -> history.getAdapter().getItemCount() == 1, 10000));
        // The only request is listed with its description in the row's phoneNum field.
        assertEquals(List.of("Sugar 1kg"), shown(history, R.id.phoneNum));
    }

    @Test
    public void aCardNumberOfTheWrongLengthIsRefusedBeforeAnythingIsSent() throws Exception {
        PaymentsMerchant merchant = PaymentsMerchant.signedUp(backEnd);
        // Eight digits where the form needs sixteen.
        addpaymentaccount card = addAccount(0, 0, "41111111", "12/29", "123");
        // The toast is raised by the click itself, so no wait is needed before this check.
        assertEquals("Card number should be 16 digits long", ShadowToast.getTextOfLatestToast());
        // Gives any request time to run, so the null and zero checks below show that nothing was
        // sent.
        idleUntil(() -> false, 300);
        assertNull(shadowOf(card).peekNextStartedActivity());
        assertEquals(0, merchant.accountCount());
    }

    /** One text of each row, as the list binds them. */
    private static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Uses a new FrameLayout parent and view type 0 for each row, so every position is
            // bound even if it would never be on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
