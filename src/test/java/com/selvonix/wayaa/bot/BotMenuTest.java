/*
 * Drives the bot page (HomeFragment in selvonixDrawerActivity), its menu editor, its template
 * picker and the setup gate against one BackendServer per class. Each test signs in a fresh
 * merchant. It seeds data through merchant.call or prefs, opens the drawer on
 * "gotowhatsappbotmaker", and waits with idleUntil for rows, toasts or a started activity. Where
 * the UI saves something, the test reads the result back from the back end with merchant.topMenus
 * after the drawer is closed. The taller h1000dp screen gives the lists room to lay out every row
 * the tests count.
 */
package com.selvonix.wayaa.bot;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ChatbotStartScreen;
import com.selvonix.wayaa.ui.main.ChatbotTemplateSetup;
import com.selvonix.wayaa.ui.main.EditMenuSetup;
import com.selvonix.wayaa.ui.main.EditMenuTab1;
import com.selvonix.wayaa.ui.main.EditMenuTab2;
import com.selvonix.wayaa.ui.main.application.BackendSetting;
import com.selvonix.wayaa.ui.main.chatbottemplateSetupTab1;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.ui.home.HomeFragment;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** The WhatsApp bot page (HomeFragment), its menu editor and template picker, and the setup gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BotMenuTest {
    private static BackendServer backEnd;
    /**
     * Replaced before each test by signIn, so values a test writes to its prefs do not reach the
     * next test.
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

    /**
     * ViewGroup.getChildAt returns null past the last attached child, so a row that is not laid
     * out gives a NullPointerException instead of text.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuTreeAndTheFavouriteProductsAreTheBackEndsOwn() throws Exception {
        // Only the first product is marked as a favourite, so the favourites list is expected to
        // hold exactly one row and the menu list none for products.
        merchant.call("/v0/janjaui/addproduct", new JSONObject().put("item_name", "Sukuma bunch").put("item_price", "30").put("favourite", "YES"));
        merchant.call("/v0/janjaui/addproduct", new JSONObject().put("item_name", "Maize flour").put("item_price", "180"));
        // The top menu goes under "menu1". Its MENUID, read back from getmenus, becomes the parent
        // of the second menu, which the page shows as the second line (txttwo) of the same row.
        merchant.call("/v0/botui/uploadsystemmenu", new JSONObject().put("menuactionpresetthis", "View Products").put("menuparentid", "menu1"));
        String parent = merchant.call("/v0/botui/getmenus", new JSONObject()).getJSONObject("data").getJSONArray("menu1").getJSONObject(0).getString("MENUID");
        merchant.call("/v0/botui/uploadsystemmenu", new JSONObject().put("menuactionpresetthis", "Buy Sukuma bunch").put("menuparentid", parent));

        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotowhatsappbotmaker")) {
            HomeFragment bot = (HomeFragment) BotMerchant.page(drawer.get());
            RecyclerView menus = bot.requireView().findViewById(R.id.jankalist);
            RecyclerView favourites = bot.requireView().findViewById(R.id.jankabottomlist);
            // Both counts must reach exactly one before the bound of 10000 passed to idleUntil
            // runs out; a duplicated row would keep the wait from succeeding.
            assertTrue(idleUntil(() -> menus.getChildCount() == 1 && favourites.getChildCount() == 1, 10000));
            assertEquals("View Products", text(menus, 0, R.id.txtname));
            assertEquals("Buy Sukuma bunch", text(menus, 0, R.id.txttwo));
            assertEquals("Sukuma bunch", text(favourites, 0, R.id.title));
            // The stored price "30" is shown with a currency prefix and two decimals.
            assertEquals("Ksh 30.00", text(favourites, 0, R.id.cost));

            drawer.pause().resume(); // the page loads its lists again
            // A condition that is never true makes idleUntil simply idle for the whole bound, so
            // the counts below show that a reload replaces the rows instead of adding to them.
            idleUntil(() -> false, 1500);
            assertEquals(1, menus.getChildCount());
            assertEquals(1, favourites.getChildCount());
        }
    }

    @Test
    public void presetAndCustomMenuOptionsReachTheBackEnd() throws Exception {
        merchant.call("/v0/janjaui/addproduct", new JSONObject().put("item_name", "Maize flour").put("item_price", "180"));
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotowhatsappbotmaker")) {
            EditMenuSetup editor = openEditor(drawer.get());
            // Matches the class exactly rather than with instanceof, so a fragment of a subclass
            // of EditMenuTab1 would not be picked here.
            EditMenuTab1 preset = (EditMenuTab1) editor.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass() == EditMenuTab1.class).findFirst().orElse(null);
            // The expected text is built from the merchant's own join_code pref and a fixed
            // number.
            assertEquals("Ask your customers to start by sending WhatsApp message \u201cJoin " + merchant.prefs.getString("join_code") + "\u201d to +15550100100",
                    ((TextView) preset.requireView().findViewById(R.id.joincodetext)).getText().toString());
            Spinner options = preset.requireView().findViewById(R.id.system_menuspinner);
            // Four options are expected, the fourth being built from the one product added above.
            assertTrue(idleUntil(() -> options.getCount() == 4, 10000));
            assertEquals("Buy Maize flour", options.getItemAtPosition(3));
            options.setSelection(3);
            // A short idle lets the spinner deliver the selection before the save button reads it.
            idleUntil(() -> false, 200);
            preset.requireView().findViewById(R.id.waketheautomoton).performClick();
            // peek leaves the intent queued; the next line takes it off, so the later wait for the
            // custom save cannot be met by this one.
            assertTrue(idleUntil(() -> shadowOf(drawer.get()).peekNextStartedActivity() != null, 10000));
            Intent next = shadowOf(drawer.get()).getNextStartedActivity();
            assertEquals("gotowhatsappbotmaker", next.getStringExtra("createadrad"));

            EditMenuTab2 custom = (EditMenuTab2) editor.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof EditMenuTab2).findFirst().orElse(null);
            ((EditText) custom.requireView().findViewById(R.id.custommenuname)).setText("Opening hours");
            custom.requireView().findViewById(R.id.waketheautomoton).performClick();
            assertTrue(idleUntil(() -> shadowOf(drawer.get()).peekNextStartedActivity() != null, 10000));
        }
        // After the editor saves both the preset and the custom option, the back end holds them as
        // top menus in the order they were saved.
        assertEquals(Arrays.asList("Buy Maize flour", "Opening hours"), merchant.topMenus());
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotowhatsappbotmaker")) {
            RecyclerView menus = BotMerchant.page(drawer.get()).requireView().findViewById(R.id.jankalist);
            // A new drawer loads the menus again, and the custom option is expected in the second
            // row.
            assertTrue(idleUntil(() -> menus.getChildCount() == 2, 10000));
            assertEquals("Opening hours", text(menus, 1, R.id.txtname));
        }
    }

    @Test
    public void aMenuDeleteThatCannotReachTheBackEndStaysOnTheEditor() throws Exception {
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotowhatsappbotmaker")) {
            EditMenuTab1 preset = (EditMenuTab1) openEditor(drawer.get()).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass() == EditMenuTab1.class).findFirst().orElse(null);
            merchant.prefs.putString("set_menuname", "Opening hours"); // the menu row last tapped
            merchant.prefs.putString("set_menuid", "menu-1");
            // Drains every activity started so far, so the assertNull below sees only what the
            // delete might start.
            while (shadowOf(drawer.get()).getNextStartedActivity() != null) { }
            // Clears earlier toasts so the wait below is met only by a toast from this delete.
            ShadowToast.reset();
            // The back end address is redirected only for the click and restored in finally, so a
            // failed wait still leaves the real server for later tests.
            String live = System.getProperty(BackendSetting.PROPERTY);
            System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:1"); // nothing listens there
            try {
                preset.requireView().findViewById(R.id.deletecurrentmenu).performClick();
                assertTrue(idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
            } finally {
                System.setProperty(BackendSetting.PROPERTY, live);
            }
            assertEquals("Their was an application network error, please try again", ShadowToast.getTextOfLatestToast());
            // No started activity means the failed delete keeps the user on the editor.
            assertNull(shadowOf(drawer.get()).getNextStartedActivity());
        }
    }

    /**
     * Opens the menu editor from the bot page by clicking its add card, then finds EditMenuSetup
     * among the drawer's fragments. It idles for fixed spans rather than waiting on a condition,
     * and fails the calling test if no editor appeared.
     */
    private static EditMenuSetup openEditor(selvonixDrawerActivity drawer) throws InterruptedException {
        HomeFragment bot = (HomeFragment) BotMerchant.page(drawer);
        idleUntil(() -> false, 1000); // the product names the editor needs
        bot.requireView().findViewById(R.id.addfaqcard).performClick();
        idleUntil(() -> false, 500);
        EditMenuSetup editor = (EditMenuSetup) drawer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditMenuSetup).findFirst().orElse(null);
        assertNotNull(editor);
        return editor;
    }

    @Test
    public void theOnlineOrderTemplateIsAppliedFromThePickerTheBotPageOpens() throws Exception {
        // With this pref set to "FALSE", opening the bot page is expected to bring up
        // ChatbotTemplateSetup on its own.
        merchant.prefs.putString("template_submited", "FALSE");
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotowhatsappbotmaker")) {
            idleUntil(() -> false, 500);
            ChatbotTemplateSetup picker = (ChatbotTemplateSetup) drawer.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ChatbotTemplateSetup).findFirst().orElse(null);
            assertNotNull(picker);
            // Takes the picker's first child fragment as the online-order tab.
            chatbottemplateSetupTab1 onlineOrder = (chatbottemplateSetupTab1) picker.getChildFragmentManager().getFragments().get(0);
            // The number in this expected text differs from the one expected for the editor's join
            // text.
            assertEquals("Ask your customers to start by sending WhatsApp message \u201cJoin " + merchant.prefs.getString("join_code") + "\u201d to +254700000000",
                    ((TextView) onlineOrder.requireView().findViewById(R.id.joincodetext)).getText().toString());
            onlineOrder.requireView().findViewById(R.id.waketheautomoton).performClick();
            assertTrue(idleUntil(() -> shadowOf(drawer.get()).peekNextStartedActivity() != null, 10000));
        }
        // Applying the template is expected to leave exactly these four top menus at the back end
        // and to set the pref to "TRUE".
        assertEquals(Arrays.asList("View Products", "Track Order", "Talk to Agent", "Support"), merchant.topMenus());
        assertEquals("TRUE", merchant.prefs.getString("template_submited"));
    }

    @Test
    public void aMerchantWhoHasNotFinishedSetupIsSentToTheSetupScreen() {
        // With "setup_major" at "NO", the drawer starts ChatbotStartScreen during setup(), so the
        // intent is checked without idling.
        merchant.prefs.putString("setup_major", "NO");
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotowhatsappbotmaker")) {
            Intent next = shadowOf(drawer.get()).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(ChatbotStartScreen.class.getName(), next.getComponent().getClassName());
        }
        // "setup_major" is still "NO" here; with "setup_minor" at "YES" nothing is started, and
        // opening the drawer is expected to set "setup_minor" back to "NO".
        merchant.prefs.putString("setup_minor", "YES");
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotowhatsappbotmaker")) {
            assertEquals(null, shadowOf(drawer.get()).getNextStartedActivity());
            assertEquals("NO", merchant.prefs.getString("setup_minor"));
        }
    }
}
