/*
 * Runs the location step under Robolectric. Permissions are granted through the application's
 * shadow, and the providers are controlled through ShadowLocationManager, so the test decides when
 * GPS comes on and which fix arrives. It then reads the geolocation-data input recorded by the
 * test back end and compares its coordinates with the simulated fix.
 */
package com.bravirex.sdk_components.steps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.FlowTestSupport;
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment;
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLocationManager;

/** The location step: the permission granted, GPS turned on, the first accurate fix uploaded. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocationFlowTest {
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void anAccurateFixIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so no permission prompt has to be
        // answered during the test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // location off when the flow starts: the start screen leaves the position to the location step
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The network provider is off as well, so neither source is enabled when the flow starts.
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "none", "locationIntelligence", true),
                "locationIntelligence", Map.of("accuracy", 50, "timeout", 30)));
        flow.startFromHost();
        flow.waitFor(StartVerificationFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();

        VerifyLocationFragment step = flow.waitFor(VerifyLocationFragment.class);
        assertEquals(View.GONE, step.requireView().findViewById(R.id.utvSkip).getVisibility()); // the step can't be skipped
        // GPS is switched on only after the step is shown, just before its primary action is
        // pressed.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        step.requireView().findViewById(R.id.btnPrimaryAction).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-1.2921);
        fix.setLongitude(36.8219);
        // 12 lies under the flow's accuracy setting of 50.
        fix.setAccuracy(12f);
        // The fix carries the current time, as a fresh reading would.
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated after the click, once the step has been started.
        gps.simulateLocation(fix);

        flow.waitFor(VerificationSuccessFragment.class);
        Map<?, ?> sent = (Map<?, ?>) flow.server.inputs().stream().filter(i -> "geolocation-data".equals(i.get("id")))
                .findFirst().orElseThrow().get("data");
        // The value may arrive as any Number type, so it is compared as a double within 1e-9.
        assertEquals(-1.2921, ((Number) sent.get("latitude")).doubleValue(), 1e-9);
        assertEquals(36.8219, ((Number) sent.get("longitude")).doubleValue(), 1e-9);
    }
}
