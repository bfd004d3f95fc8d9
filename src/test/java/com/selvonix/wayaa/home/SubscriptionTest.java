/*
 * Walks a subscription purchase from the package list to the payment result under Robolectric.
 * payScreenForFirstPackage opens managesubscription, taps the first package and builds
 * paysubscription from the intent that tap started; each test then fills the form for mobile money
 * or card. Mobile money moves on to mobilepaymentpending, where the verify button asks the back
 * end again each time. The same reference therefore reads PENDING until the stub marks it paid,
 * and SUCCESS after. A card payment awaiting its issuer keeps the user on the form and turns its
 * button into a retry.
 */
package com.selvonix.wayaa.home;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.usersetup.managesubscription;
import com.selvonix.wayaa.usersetup.mobilepaymentpending;
import com.selvonix.wayaa.usersetup.paysubscription;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** Choosing a package (managesubscription), paying it (paysubscription) and checking the payment. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private BackendServer backEnd;
    private HomeMerchant merchant;

    @Before
    public void signIn() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
        merchant = HomeMerchant.signedIn(backEnd, RuntimeEnvironment.getApplication(), "mboga", "254711000001");
    }

    @After
    public void stop() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    /** Opens the packages, taps the first (Chatbot Basic per month) and answers the payment screen it starts. */
    private paysubscription payScreenForFirstPackage() throws Exception {
        // Robolectric only records activities started with startActivity, so every following
        // screen is built by hand from the captured intent.
        managesubscription packages = Robolectric.buildActivity(managesubscription.class).setup().get();
        RecyclerView list = packages.findViewById(R.id.subscriptionrecycler);
        // The back end is expected to offer three packages, with the basic one first.
        assertTrue(idleUntil(() -> list.getChildCount() == 3, 10000));
        assertEquals("Chatbot Basic", ((TextView) list.getChildAt(0).findViewById(R.id.subscriptiontitletext)).getText().toString());
        list.getChildAt(0).performClick();
        Intent pay = shadowOf(packages).getNextStartedActivity();
        assertEquals(paysubscription.class.getName(), pay.getComponent().getClassName());
        // The chosen package reaches the payment screen only through this extra.
        assertEquals("BASIC_MONTH", pay.getStringExtra("subscriptionid"));
        paysubscription screen = Robolectric.buildActivity(paysubscription.class, pay).setup().get();
        idleUntil(() -> false, 1500); // the saved accounts: none yet
        return screen;
    }

    /**
     * Looks the field up on the given screen and replaces its text; the id must belong to an
     * EditText or the cast fails.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aMobileMoneySubscriptionStaysPendingUntilThePaymentIsMade() throws Exception {
        paysubscription pay = payScreenForFirstPackage();
        ((Spinner) pay.findViewById(R.id.accounttypespinner)).setSelection(1); // M-PESA
        // Spinner selection callbacks run on the looper, so it is idled before the fields that
        // depend on the account type are filled.
        idleUntil(() -> false, 100);
        fill(pay, R.id.firstnametext, "Amina");
        fill(pay, R.id.lastnametext, "Otieno");
        // The merchant's own number in international form is the mobile-money account to charge.
        fill(pay, R.id.accountnumbertext, "254711000001");
        pay.findViewById(R.id.continuetonext).performClick();
        // The payment call is asynchronous; peek leaves the intent queued, so the get on the next
        // line still returns it.
        assertTrue(idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(mobilepaymentpending.class.getName(), next.getComponent().getClassName());
        // This reference links the pending screen to the stub's payment record.
        String reference = next.getStringExtra("reference");
        // Right after the request the back end holds the payment as pending, not failed.
        assertEquals("pending", backEnd.paymentState(reference));

        mobilepaymentpending pending = Robolectric.buildActivity(mobilepaymentpending.class, next).setup().get();
        TextView state = pending.findViewById(R.id.paydesctitle);
        // Verifying before any payment must leave the title at PENDING.
        pending.findViewById(R.id.verifypaymentbutton).performClick();
        assertTrue(idleUntil(() -> state.getText().toString().equals("PENDING"), 10000));

        // Changes only the stub's state; the same pending screen is then asked to verify again.
        backEnd.markPaid(reference);
        pending.findViewById(R.id.verifypaymentbutton).performClick();
        assertTrue(idleUntil(() -> state.getText().toString().equals("SUCCESS"), 10000));
        // The success text ends with the new end date, so only its fixed start is compared.
        assertTrue(((TextView) pending.findViewById(R.id.paydesc)).getText().toString().startsWith("Subscription active until "));
    }

    @Test
    public void aCardSubscriptionIsNotCompletedWhileTheIssuerHasNotConfirmedIt() throws Exception {
        paysubscription pay = payScreenForFirstPackage();
        ((Spinner) pay.findViewById(R.id.accounttypespinner)).setSelection(0); // Card
        fill(pay, R.id.firstnametext, "Amina");
        fill(pay, R.id.lastnametext, "Otieno");
        fill(pay, R.id.accountnumbertext, "4242424242424242");
        fill(pay, R.id.accountexpirytext, "12/30");
        fill(pay, R.id.verificationnumbertext, "123");
        pay.findViewById(R.id.continuetonext).performClick();
        TextView button = pay.findViewById(R.id.continuetonext);
        // The label changes to a retry once the back end answers that the card is unconfirmed.
        assertTrue(idleUntil(() -> button.getText().toString().equals("Retry Payment"), 10000));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The card payment is waiting for the card issuer's confirmation"));
        // No next screen was started: an unconfirmed card payment keeps the user on the form.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }
}
