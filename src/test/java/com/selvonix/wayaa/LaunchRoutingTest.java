/*
 * Checks with Robolectric that the launcher activity, signupactivity, decides when it is set up
 * whether to stay or to forward, based on login values in PermissionPrefs. Each test starts from
 * preferences cleared by AppTestSupport. With no saved login, the sign-up pager shows and nothing
 * is started. With "isLoggedin" and "tocompleteprofile" written first, the launcher starts
 * selvonixDrawerActivity and finishes itself.
 */
package com.selvonix.wayaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.signupactivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher routes on the saved login state (signupactivity.onResume). */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {

    @Before
    public void forgetPrefsOfEarlierTests() throws Exception {
        // Clearing before each test keeps the login written by one test from routing the launcher
        // in the next.
        AppTestSupport.forgetPrefsOfEarlierTests();
    }

    @Test
    public void withNoSavedLoginTheSignUpScreenStays() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SelvonixApp);
        // setup() carries the activity through onResume, where the routing decision is made, so
        // the checks below see its outcome without any idling.
        try (ActivityController<signupactivity> controller = Robolectric.buildActivity(signupactivity.class).setup()) {
            signupactivity activity = controller.get();
            ViewPager pager = activity.findViewById(R.id.view_pager);
            assertEquals(activity.getString(R.string.tab_text_16), pager.getAdapter().getPageTitle(0).toString());
            // A null next intent means the launcher started no other screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void aLoggedInMerchantIsRoutedToTheDrawer() {
        PermissionPrefs prefs = PermissionPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("isLoggedin", "truth");
        prefs.putString("tocompleteprofile", "false");
        try (ActivityController<signupactivity> controller = Robolectric.buildActivity(signupactivity.class).setup()) {
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(selvonixDrawerActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(controller.get().isFinishing()); // back from the drawer does not land here again
        }
    }
}
