/*
 * Drives the FAQ screens against a back-end server started once per class, with a merchant signed
 * in before each test, and checks both what the screens show and what the server then holds.
 * addFaq fills and saves the add screen and returns whatever that save started. The tests then
 * open the drawer on the FAQ list page and act on its rows. The h1000dp qualifier gives a tall
 * screen so both list rows are laid out as children, which getChildCount and getChildAt depend on.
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
import com.selvonix.wayaa.ui.main.ui.faqs.FaqsFragment;
import com.selvonix.wayaa.wwFaqActivity;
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

/** FAQs: add (wwFaqActivity), list (FaqsFragment) and delete (FaqsAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FaqsTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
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
        // Runs before each test, so each test starts from the merchant returned here; the
        // placeholder test relies on it having no FAQs yet.
        merchant = BotMerchant.signedIn(backEnd);
    }

    private Intent addFaq(String question, String answer) throws Exception {
        try (ActivityController<wwFaqActivity> controller = Robolectric.buildActivity(wwFaqActivity.class).setup()) {
            wwFaqActivity screen = controller.get();
            ((EditText) screen.findViewById(R.id.wwfaq_question)).setText(question);
            ((EditText) screen.findViewById(R.id.wwfaq_answer)).setText(answer);
            // Baseline count, so the wait below ends only on a toast that this save raises.
            int toasts = ShadowToast.shownToastCount();
            // Pops every start still queued on the screen, so the peek and pop below can only see
            // what the save started.
            while (shadowOf(screen).getNextStartedActivity() != null) {
                // the screens an earlier step started are not this step's
            }
            screen.findViewById(R.id.wwfaq_save).performClick();
            // Ends on whichever comes first: a started screen on success, or a new toast on
            // refusal. The result is not checked, so a timeout just falls through to the pop
            // below.
            idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts, 10000);
            // Null when the save was refused, since nothing was started then.
            return shadowOf(screen).getNextStartedActivity();
        }
    }

    @Test
    public void faqsAddedAreListedAndOneIsDeleted() throws Exception {
        Intent next = addFaq("Do you deliver?", "Yes, within Nairobi");
        // A saved FAQ leads back to the drawer, with the extra naming the FAQ list page that
        // drawerOn opens below.
        assertEquals(selvonixDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gotofaqlistpref", next.getStringExtra("createadrad"));
        addFaq("When are you open?", "Monday to Saturday");
        // The server keeps FAQs in the order they were added.
        assertEquals(Arrays.asList("Do you deliver?", "When are you open?"), merchant.faqs());

        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotofaqlistpref")) {
            FaqsFragment faqs = (FaqsFragment) BotMerchant.page(drawer.get());
            RecyclerView list = faqs.requireView().findViewById(R.id.jankabottomlist);
            // Child order follows the server's order, so index 1 holds the second FAQ added.
            assertTrue(idleUntil(() -> list.getChildCount() == 2, 10000));
            assertEquals("When are you open?", ((TextView) list.getChildAt(1).findViewById(R.id.question)).getText().toString());
            assertEquals("Monday to Saturday", ((TextView) list.getChildAt(1).findViewById(R.id.answer)).getText().toString());

            // Deletes the first FAQ through its row's delete view.
            list.getChildAt(0).findViewById(R.id.delete).performClick();
            assertTrue(idleUntil(() -> {
                // Any exception from merchant.faqs() counts as not done yet, so the wait keeps
                // polling until the timeout.
                try { return merchant.faqs().equals(Collections.singletonList("When are you open?")); } catch (Exception e) { return false; }
            }, 10000));
            // The adapter drops the deleted row too, not only the server.
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void withNoFaqsThePlaceholderRowOpensTheAddFaqScreen() throws Exception {
        try (ActivityController<selvonixDrawerActivity> drawer = BotMerchant.drawerOn("gotofaqlistpref")) {
            FaqsFragment faqs = (FaqsFragment) BotMerchant.page(drawer.get());
            RecyclerView list = faqs.requireView().findViewById(R.id.jankabottomlist);
            // With no FAQs the list still shows exactly one row, a placeholder.
            assertTrue(idleUntil(() -> list.getChildCount() == 1, 10000));
            assertEquals("Tap to Add FAQ", ((TextView) list.getChildAt(0).findViewById(R.id.question)).getText().toString());
            // Discards a start queued before the click, so the pop after the click reads the one
            // the click makes.
            shadowOf(drawer.get()).getNextStartedActivity();
            // On the placeholder row the delete view opens the add screen instead of deleting
            // anything.
            list.getChildAt(0).findViewById(R.id.delete).performClick();
            assertEquals(wwFaqActivity.class.getName(), shadowOf(drawer.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aQuestionWithoutAnAnswerIsRefused() throws Exception {
        // An answer of only a space counts as missing.
        addFaq("Do you deliver?", " ");
        assertEquals("Enter the question and its answer", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server when the save is refused.
        assertTrue(merchant.faqs().isEmpty());
    }
}
