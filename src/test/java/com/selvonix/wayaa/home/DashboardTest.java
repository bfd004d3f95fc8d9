/*
 * Drives the home dashboard inside selvonixDrawerActivity under Robolectric against a stub back
 * end that is started and signed into before each test and stopped after it. Each test first posts
 * data through the merchant, then builds the drawer, reaches the dashboard page through its
 * navigation host, and polls with idleUntil until the lists and the application's cached customers
 * and products reflect that data before it checks row texts. The second test also pauses and
 * resumes the drawer to check that a reload keeps one copy of each product and of the first-steps
 * list, and that the first step opens the payment-request pop-up.
 */
package com.selvonix.wayaa.home;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymentpopup;
import org.json.JSONArray;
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

/** The dashboard: balance, last transactions, favourite products, products and customers. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private BackendServer backEnd;
    private HomeMerchant merchant;
    /**
     * Kept so the tests can read the application's customer and product caches, which the
     * dashboard's replies fill.
     */
    private SelvonixApp app;

    @Before
    public void signIn() throws Exception {
        // Every test gets its own back end, so data posted by one test is not seen by another.
        backEnd = AppTestSupport.startBackEnd();
        app = (SelvonixApp) RuntimeEnvironment.getApplication();
        merchant = HomeMerchant.signedIn(backEnd, app, "mboga", "254711000001");
    }

    @After
    public void stop() {
        // Runs even when a test fails, so the back end started in signIn is always stopped.
        AppTestSupport.stopBackEnd(backEnd);
    }

    /**
     * Finds the fragment that the drawer's navigation host currently shows; requireView throws if
     * that fragment has no view yet.
     */
    static View dashboardView(selvonixDrawerActivity drawer) {
        NavHostFragment host = (NavHostFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_janja_drawer);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return page.requireView();
    }

    /**
     * The id must name a TextView inside the given row or page, or the cast or the null view makes
     * this throw.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theDashboardListsTheBackEndsTransactionsProductsAndCustomers() throws Exception {
        // Seeds one favourite product, one customer and one subscription payment, so each
        // dashboard list should end up with exactly one row.
        merchant.post("/v0/janjaui/addproduct", new JSONObject().put("item_name", "Sukuma").put("item_price", "50").put("favourite", "YES"));
        merchant.post("/v1/store/uploadcustomerjson", new JSONObject().put("data",
                new JSONArray().put(new JSONObject().put("full_name", "Wanjiru").put("phone_number", "254722000111"))));
        merchant.post("/v1/payments/request/startsubscription", new JSONObject().put("payment_type", "MPESA").put("servicepack", "BASIC_MONTH")
                .put("fees_total", "1290").put("currency", "KES").put("payment_payload", new JSONObject().put("accountnumber", "254711000001")));
        // try-with-resources closes the controller when the block ends, so the activity does not
        // outlive the test.
        try (ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            View dashboard = dashboardView(controller.get());
            RecyclerView transactions = dashboard.findViewById(R.id.jankalist);
            RecyclerView products = dashboard.findViewById(R.id.jankabottomlist);
            // The replies come in asynchronously, so the test waits up to 10000 ms until both
            // lists show one child and both application caches hold one entry.
            assertTrue(idleUntil(() -> transactions.getChildCount() == 1 && products.getChildCount() == 1
                    && app.getCustomers().size() == 1 && app.getProducts().size() == 1, 10000));

            // The BASIC_MONTH payment with fees_total 1290 is expected as a described plan, and
            // its amount in the currency with two decimals: 1290 becomes KES 1290.00.
            assertEquals("Chatbot Basic per month", text(transactions.getChildAt(0), R.id.paymentdescription));
            assertEquals("KES 1290.00", text(transactions.getChildAt(0), R.id.paymentamount));
            assertEquals("Sukuma", text(products.getChildAt(0), R.id.title));
            // The product price 50 shows with a Ksh prefix and two decimals, while the balance
            // label below keeps one decimal, KES 0.0.
            assertEquals("Ksh 50.00", text(products.getChildAt(0), R.id.cost));
            assertEquals("KES 0.0", text(dashboard, R.id.cardbalancelabel));
            assertEquals("Wanjiru", app.getCustomers().get(0).getName());
            assertEquals("Sukuma", app.getProducts().get(0).getName());
        }
    }

    @Test
    public void withNoTransactionsTheDashboardOffersItsFirstStepsAndEachOpensItsScreen() throws Exception {
        // Adds a settlement account, which the pop-up at the end of this test is expected to
        // receive, and a product without a favourite flag.
        merchant.post("/v1/setup/account/addadmin", new JSONObject().put("accounttype", "MPESA").put("accountcategory", "SETTLEMENT")
                .put("accountpayload", new JSONObject().put("accountnumber", "254711000001")).put("accountfirstname", "Amina").put("accountlastname", "Otieno"));
        merchant.post("/v0/janjaui/addproduct", new JSONObject().put("item_name", "Sukuma").put("item_price", "50"));
        try (ActivityController<selvonixDrawerActivity> controller = Robolectric.buildActivity(selvonixDrawerActivity.class).setup()) {
            selvonixDrawerActivity drawer = controller.get();
            RecyclerView transactions = dashboardView(drawer).findViewById(R.id.jankalist);
            // With no transactions, the list shows four first-step rows instead of payments. The
            // balance label is read through dashboardView on each poll.
            assertTrue(idleUntil(() -> transactions.getChildCount() == 4 && app.getProducts().size() == 1
                    && text(dashboardView(drawer), R.id.cardbalancelabel).equals("KES 0.0"), 10000));
            assertEquals("Share products", text(transactions.getChildAt(2), R.id.paymentname));

            // Drains the intents started during setup, so the next getNextStartedActivity returns
            // only the one that the click starts.
            while (shadowOf(drawer).getNextStartedActivity() != null) { }
            transactions.getChildAt(2).performClick();
            Intent next = shadowOf(drawer).getNextStartedActivity();
            // The share step is expected to reopen the drawer activity with the createadrad extra
            // set.
            assertEquals(selvonixDrawerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("truthfromadcr", next.getStringExtra("createadrad"));

            // A second product is added on the back end while the dashboard is shown. The pause
            // and resume below make the dashboard load again.
            merchant.post("/v0/janjaui/addproduct", new JSONObject().put("item_name", "Nyanya").put("item_price", "30"));
            controller.pause().resume(); // the products load again, after the accounts, each product once
            assertTrue(idleUntil(() -> app.getProducts().size() == 2 && transactions.getChildCount() > 0, 10000));
            // This wait is expected to time out. It gives a late reply that would change the step
            // count time to arrive, so the assertion below catches a doubled list.
            idleUntil(() -> transactions.getAdapter().getItemCount() != 4, 1000); // the steps' reply
            assertEquals("the four first steps, once", 4, transactions.getAdapter().getItemCount());
            transactions.getChildAt(0).performClick(); // "Request payments"
            // Idles 100 ms so the pop-up's fragment transaction commits before the fragment
            // manager is searched.
            idleUntil(() -> false, 100);
            requestpaymentpopup popup = (requestpaymentpopup) drawer.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof requestpaymentpopup).findFirst().orElse(null);
            // The pop-up gets the accounts as a JSON array string under VALUE_ARRAY, and its first
            // entry must be the settlement account added above. If the pop-up never opened, popup
            // is null and this throws.
            assertEquals("MPESA", new JSONArray(popup.getArguments().getString("VALUE_ARRAY")).getJSONObject(0).getString("account_type"));
        }
    }
}
