/*
 * Checks the drawer's preview page. With a dedicated number stored in the merchant's prefs, the
 * page's join fragment shows that number, and its button opens a WhatsApp chat whose prefilled
 * text is "join" followed by the merchant's join code. The dialog fragment is looked up among the
 * activity's fragments, and the join fragment among that dialog's child fragments.
 */
package com.selvonix.wayaa.bot;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.slightly_insane_automaton;
import com.selvonix.wayaa.ui.main.wwAutomaton;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.BackendServer;

/** "Preview on WhatsApp" (PreviewWhatsAppFrag -> wwAutomaton): join the bot through a wa.me link. */
@RunWith(RobolectricTestRunner.class)
public class PreviewWhatsAppTest {
    private static BackendServer backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    @Test
    public void joiningTheBotOpensAWhatsAppChatWithTheJoinCode() throws Exception {
        BotMerchant merchant = BotMerchant.signedIn(backEnd);
        // Set before the drawer opens so the page built below sees it; stored without the plus
        // sign that the page's text adds.
        merchant.prefs.putString("dedicated_number", "254711222333");
        String joinCode = merchant.prefs.getString("join_code");
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotopreviewwhatsapp")) {
            // The condition is never true, so this only lets queued work run for the whole 500
            // before the fragments are looked up.
            idleUntil(() -> false, 500);
            // Null when no such fragment is attached, which assertNotNull then reports.
            wwAutomaton dialog = (wwAutomaton) drawer.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof wwAutomaton).findFirst().orElse(null);
            assertNotNull(dialog);
            Fragment join = dialog.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof slightly_insane_automaton).findFirst().orElse(null);
            assertEquals("Ask customers to save WhatsApp number +254711222333",
                    ((TextView) join.requireView().findViewById(R.id.numbertosavetext)).getText().toString());
            join.requireView().findViewById(R.id.waketheautomoton).performClick();
            Intent chat = shadowOf(drawer.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("https://wa.me/254711222333?text=join " + joinCode, chat.getData().toString());
        }
    }
}
