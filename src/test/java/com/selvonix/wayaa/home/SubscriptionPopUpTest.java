/*
 * Checks when the dashboard shows the subscription pop-up, based on the visit count kept under
 * loggeddashtime and on whether a subscription payment is paid on the stub back end. Each visit
 * builds a fresh drawer activity and waits until the credit-limit label fills, which marks that
 * the account reply has been handled. It then looks for a subcriptionpopuphost fragment and
 * follows that fragment's button to managesubscription. Tests write the visit count through
 * PermissionPrefs to start past the first visit.
 */
package com.selvonix.wayaa.home;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.usersetup.managesubscription;
import com.selvonix.wayaa.usersetup.subcriptionpopuphost;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.BackendServer;

/** The dashboard's subscription check: the pop-up on an expired subscription, as dashboardFragment decides it. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPopUpTest {
    private BackendServer backEnd;
    private HomeMerchant merchant;
    private PermissionPrefs prefs;

    @Before
    public void signIn() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
        merchant = HomeMerchant.signedIn(backEnd, RuntimeEnvironment.getApplication(), "mboga", "254711000001");
        prefs = PermissionPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    /** One visit of the dashboard, until the account information has been answered; whether the pop-up showed. */
    private boolean popUpOnVisit() throws Exception {
        try (ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            selvonixDrawerActivity drawer = controller.get();
            TextView creditLimit = drawer.findViewById(R.id.overdraftbalancelabel);
            // The overdraft label is filled from the account reply, so non-empty text shows that
            // the reply the pop-up decision waits on has been handled.
            assertTrue(idleUntil(() -> creditLimit.getText().length() > 0, 10000));
            // Expected to time out: this 300 ms idle lets a pop-up added just after that reply
            // reach the fragment manager.
            idleUntil(() -> false, 300);
            subcriptionpopuphost popUp = (subcriptionpopuphost) drawer.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof subcriptionpopuphost).findFirst().orElse(null);
            if (popUp != null) {
                popUp.requireView().findViewById(R.id.processsubscriptionbutton).performClick();
                Intent next = shadowOf(drawer).getNextStartedActivity();
                // Skips intents for other screens started during setup. The loop ends at null when
                // none is left, and the assertion below then fails.
                while (next != null && !next.getComponent().getClassName().equals(managesubscription.class.getName())) {
                    next = shadowOf(drawer).getNextStartedActivity();
                }
                assertTrue(next != null);
            }
            return popUp != null;
        }
    }

    @Test
    public void thePopUpShowsOnAnExpiredSubscriptionFromTheSecondVisitAndLeadsToThePackages() throws Exception {
        // The first visit shows no pop-up and records a count of 1. Later visits show it because
        // the new merchant has no paid subscription.
        assertFalse(popUpOnVisit());
        assertEquals(1, prefs.getInt("loggeddashtime"));
        assertTrue(popUpOnVisit());
        assertTrue(popUpOnVisit());
    }

    @Test
    public void aDashboardLeftBeforeTheAccountReplyArrivesShowsNoPopUp() throws Exception {
        // Starts past the first visit, so a missing pop-up can only come from the reply arriving
        // too late.
        prefs.putInt("loggeddashtime", 5);
        // Runs the lifecycle steps one by one instead of calling setup, then destroys the activity
        // before idling, so the account reply arrives after the dashboard is gone.
        ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class)
                .create().start().postCreate(null).resume().postResume(); // no reply handled yet
        controller.pause().stop().destroy();
        idleUntil(() -> false, 1500); // the replies arrive
        assertFalse(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof subcriptionpopuphost));
    }

    @Test
    public void aPaidSubscriptionShowsNoPopUp() throws Exception {
        // The REFERENCE of the started subscription payment is kept so that the back end can later
        // mark that payment paid.
        String reference = merchant.post("/v1/payments/request/startsubscription", new JSONObject().put("payment_type", "MPESA")
                .put("servicepack", "BASIC_MONTH").put("fees_total", "1290").put("currency", "KES")
                .put("payment_payload", new JSONObject().put("accountnumber", "254711000001"))).getString("REFERENCE");
        prefs.putInt("loggeddashtime", 5);
        // While the payment is unpaid the pop-up still shows. After markPaid, the next visit must
        // show none.
        assertTrue(popUpOnVisit());
        backEnd.markPaid(reference);
        assertFalse(popUpOnVisit());
    }
}
