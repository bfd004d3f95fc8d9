/*
 * Drives the shop product screens the same way as the FAQ tests: one server per class, a merchant
 * signed in per test, and addProduct saving one product through the add screen and returning what
 * that save started. The drawer is then opened on the shop page to check and delete rows. The
 * h1000dp qualifier keeps both rows laid out as list children.
 */
package com.selvonix.wayaa.bot;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.ui.shop.ShopFragNew;
import com.selvonix.wayaa.wwProductActivity;
import java.util.Arrays;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** Shop products: add (wwProductActivity), list (ShopFragNew) and delete (ShopProductAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShopProductsTest {
    private static BackendServer backEnd;
    /**
     * Replaced before each test, so every test starts with its own merchant.
     */
    private BotMerchant merchant;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    @Before
    public void signIn() throws Exception {
        merchant = BotMerchant.signedIn(backEnd);
    }

    private Intent addProduct(String name, String price) throws Exception {
        try (ActivityController<wwProductActivity> controller = Robolectric.buildActivity(wwProductActivity.class).setup()) {
            wwProductActivity screen = controller.get();
            ((EditText) screen.findViewById(R.id.wwproduct_name)).setText(name);
            ((EditText) screen.findViewById(R.id.wwproduct_price)).setText(price);
            // Baseline count, so the wait stops only on a toast raised by this save.
            int toasts = ShadowToast.shownToastCount();
            // Empties the queue of started screens so the pop below returns only what the save
            // started.
            while (shadowOf(screen).getNextStartedActivity() != null) {
                // the screens an earlier step started are not this step's
            }
            screen.findViewById(R.id.wwproduct_save).performClick();
            // Either outcome ends the wait; after a refusal or a timeout the pop below gives null.
            idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts, 10000);
            return shadowOf(screen).getNextStartedActivity();
        }
    }

    @Test
    public void productsAddedAreListedInTheShopAndOneIsDeleted() throws Exception {
        Intent next = addProduct("Sukuma bunch", "30");
        assertEquals(selvonixDrawerActivity.class.getName(), next.getComponent().getClassName());
        // The extra selects the shop page, the same value passed to drawerOn below.
        assertEquals("truthfromadcr", next.getStringExtra("createadrad"));
        addProduct("Maize flour", "180");
        // The server lists products in the order they were added.
        assertEquals(Arrays.asList("Sukuma bunch", "Maize flour"), merchant.products());

        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("truthfromadcr")) {
            ShopFragNew shop = (ShopFragNew) BotMerchant.page(drawer.get());
            RecyclerView list = shop.requireView().findViewById(R.id.jankabottomlist);
            // Waits on both the adapter count and the laid-out children, since rows are read by
            // child index.
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 10000));
            assertEquals("Maize flour", ((TextView) list.getChildAt(1).findViewById(R.id.txtname)).getText().toString());
            // A price of "180" is shown as "Ksh 180.00", with the currency label and two decimals.
            assertEquals("Ksh 180.00", ((TextView) list.getChildAt(1).findViewById(R.id.productcost)).getText().toString());

            // Deletes the first product through its row's delete view.
            list.getChildAt(0).findViewById(R.id.delete).performClick();
            assertTrue(idleUntil(() -> {
                // An exception from products() counts as not yet deleted, and the wait polls
                // again.
                try { return merchant.products().equals(Collections.singletonList("Maize flour")); } catch (Exception e) { return false; }
            }, 10000));
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aProductWithoutANameIsRefused() throws Exception {
        // An empty name with a valid price.
        addProduct("", "30");
        assertEquals("Enter the product name and price", ShadowToast.getTextOfLatestToast());
        // Nothing is saved after the refusal.
        assertTrue(merchant.products().isEmpty());
    }
}
