/*
 * Drives the first page of the setup screen, which takes a cloud token, a number id and a number.
 * It checks the result both on screen and in the WhatsApp configuration the server stores. fill
 * types the three values and presses continue; the tests first wait for that button to become
 * enabled. An accepted token moves on to the next setup screen, while a refused one keeps the user
 * on the page with the server's message.
 */
package com.selvonix.wayaa.bot;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.usersetup.botsetupActivity;
import com.selvonix.wayaa.usersetup.chatbotinitial;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.BackendServer;

/** WhatsApp Cloud setup (botsetupActivity's first page, whatsappcloudFragment). */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppSetupTest {
    private static BackendServer backEnd;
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
     * Clicks continue at once, so callers wait for the button to be enabled before calling.
     */
    private static void fill(botsetupActivity screen, String token, String numberId, String number) {
        ((EditText) screen.findViewById(R.id.cloudtokeninput)).setText(token);
        ((EditText) screen.findViewById(R.id.whatsappnumberidinput)).setText(numberId);
        ((EditText) screen.findViewById(R.id.whatsappnumberinput)).setText(number);
        screen.findViewById(R.id.continuetonext).performClick();
    }

    @Test
    public void theCloudConfigurationIsSavedAndTheBotIsInitialised() throws Exception {
        try (ActivityController<botsetupActivity> controller = Robolectric.buildActivity(botsetupActivity.class).setup()) {
            botsetupActivity screen = controller.get();
            // The setup pager holds three pages.
            assertEquals(3, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
            // The result is not asserted, so a timeout here shows up as a failure further on.
            idleUntil(() -> screen.findViewById(R.id.continuetonext).isEnabled(), 10000);
            fill(screen, "EAAGm0PX4ZCpsBAKZCl2cloudtoken", "109876543210", "254711222333");
            // Acceptance shows up as a started screen.
            assertTrue(idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(chatbotinitial.class.getName(), next.getComponent().getClassName());
            // The extra tells the next screen the bot uses the cloud setup.
            assertEquals("cloud", next.getStringExtra("chatbottype"));
        }
        // Read after the controller is closed; DATA holds the stored configuration. The provider
        // is stored as "CLOUD", while the extra above is "cloud".
        JSONObject saved = merchant.call("/v1/account/whatsappconfig", null).getJSONObject("DATA");
        assertEquals("CLOUD", saved.getString("provider_name"));
        assertEquals("109876543210", saved.getString("sender_id"));
        assertEquals("254711222333", saved.getString("sender"));
    }

    @Test
    public void aTokenTheBackEndRefusesShowsItsMessageAndOffersARetry() throws Exception {
        try (ActivityController<botsetupActivity> controller = Robolectric.buildActivity(botsetupActivity.class).setup()) {
            botsetupActivity screen = controller.get();
            idleUntil(() -> screen.findViewById(R.id.continuetonext).isEnabled(), 10000);
            // A token the server refuses.
            fill(screen, "short-token", "109876543210", "254711222333");
            assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
            // The dialog shows the server's own message text.
            assertEquals("The access token is not valid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The continue button is relabelled as a retry.
            assertEquals("Retry WhatsApp API setup", ((TextView) screen.findViewById(R.id.continuetonext)).getText().toString());
            // No next screen starts after a refusal.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // Nothing was stored, so the server answers with a message instead of data.
        assertEquals("No WhatsApp provider set up", merchant.call("/v1/account/whatsappconfig", null).getString("MESSAGE"));
    }
}
