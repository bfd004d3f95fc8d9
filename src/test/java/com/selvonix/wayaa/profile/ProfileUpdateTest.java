/*
 * Tests the business profile update screen against a BackendServer. It waits for the screen to
 * load the account, supplies a camera photo through the activity result path, fills the business
 * fields and submits. It then opens the profile screen to see the saved values. A second test
 * checks that submitting without a photo stops on the screen. setUp registers a fresh merchant for
 * each test, and only the prefs it writes are used.
 */
package com.selvonix.wayaa.profile;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ProfileActivity;
import com.selvonix.wayaa.ui.main.ui.accountsetup.updateprofileinformation;
import com.selvonix.wayaa.usersetup.accountprofile;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** Updating the business profile (updateprofileinformation) and seeing it on the profile (ProfileActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateTest {
    private static BackendServer backEnd;

    @Before
    public void setUp() throws Exception {
        // The returned merchant is not kept; the screens read the session from prefs.
        MerchantAtBackEnd.register(backEnd);
    }

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd(); // before the app starts: its setting is read at start
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    private static updateprofileinformation openWithLoadedAccount() throws Exception {
        updateprofileinformation screen = Robolectric.buildActivity(updateprofileinformation.class).setup().get();
        View progress = screen.findViewById(R.id.progressBar);
        // A GONE progress bar is taken to mean the account load has finished before anything is
        // typed.
        assertTrue(idleUntil(() -> progress.getVisibility() == View.GONE, 10000));
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void anUpdatedDescriptionAndAddressShowOnTheProfile() throws Exception {
        // Granted before the screen opens, so the photo path does not stop on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        updateprofileinformation screen = openWithLoadedAccount();
        screen.findViewById(R.id.addproduct).performClick();
        // The photo button shows an androidx AlertDialog listing sources, and position 0 of its
        // list is tapped.
        AlertDialog photoSource = (AlertDialog) ShadowDialog.getLatestDialog();
        photoSource.getListView().performItemClick(null, 0, 0); // "Take Photo"
        // No camera runs: the recorded request is answered directly with receiveResult.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The 800 by 600 bitmap goes in the data extra, where a camera thumbnail result carries
        // it.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)));

        type(screen, R.id.businessdescriptiontxt, "Fresh vegetables every morning");
        type(screen, R.id.businessaddresstextfield, "Stall 12, Market Road");
        type(screen, R.id.businesscitytextinput, "Nairobi");
        type(screen, R.id.businessziptextinput, "00100");
        screen.findViewById(R.id.continuetonext).performClick();
        // Waits for the next screen, since that start shows the update request has answered; the
        // toast is checked after it.
        assertTrue(idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        assertEquals("Profile update completed", ShadowToast.getTextOfLatestToast());
        assertEquals(accountprofile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView description = profile.findViewById(R.id.profiledescription);
        // The profile screen fills its text after a load, and non-empty text means the load has
        // arrived.
        assertTrue(idleUntil(() -> description.getText().length() > 0, 10000));
        assertEquals("Fresh vegetables every morning", description.getText().toString());
        // Address, then a line break, then city and zip separated by a space: Stall 12, Market
        // Road, a newline, then Nairobi 00100.
        assertEquals("Stall 12, Market Road\nNairobi 00100", ((TextView) profile.findViewById(R.id.profileaddress)).getText().toString());
    }

    @Test
    public void withoutAPhotoNothingIsSent() throws Exception {
        updateprofileinformation screen = openWithLoadedAccount();
        type(screen, R.id.businessdescriptiontxt, "Fresh vegetables every morning");
        screen.findViewById(R.id.continuetonext).performClick();
        // Checked at once, so the refusal happens on the click, before any request.
        assertEquals("Please pick an image first", ShadowToast.getTextOfLatestToast());
        // Gives up to 500 of idle time for any started screen to appear, before checking that none
        // did.
        idleUntil(() -> false, 500);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
