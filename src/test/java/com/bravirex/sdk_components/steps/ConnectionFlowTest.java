/*
 * Drives the verification flow under Robolectric three times, each time setting the country and
 * VPN flag that the test back end reports for the client's connection before the flow starts. It
 * then checks which screen the SDK shows and where that screen's buttons lead. Each test builds
 * its own FlowTestSupport from a flow map. The shared field lets tearDown stop whichever one the
 * test started.
 */
package com.bravirex.sdk_components.steps;

import static org.junit.Assert.assertTrue;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.FlowTestSupport;
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment;
import com.bravirex.sdk_components.feature.iprestrictions.fragment.IpCountryRestrictedFragment;
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The back end's IP check on joining the verification: a country outside the flow's regions, or a VPN. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConnectionFlowTest {
    /**
     * Null until a test calls FlowTestSupport.start; it is kept in a field so tearDown can stop
     * the flow even when an assertion fails midway.
     */
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        // The null check covers a test that threw before start returned.
        if (flow != null) flow.stop();
    }

    @Test
    public void aCountryOutsideTheAllowedRegionsIsRestricted() throws Exception {
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "required"),
                "ipValidation", Map.of("allowedRegions", List.of(Map.of("country", "MX")))));
        // The connection is set before startFromHost because it is checked on joining; US lies
        // outside the single allowed region, MX.
        flow.server.setConnection("US", false);
        flow.startFromHost();

        IpCountryRestrictedFragment screen = flow.waitFor(IpCountryRestrictedFragment.class);
        // the stand-in's restriction is critical: the screen's button closes the verification
        screen.requireView().findViewById(R.id.btnPrimary).performClick();
        // isFinishing is polled through idleUntil because the close reaches the activity only
        // after the paused main looper has run.
        assertTrue(FlowTestSupport.idleUntil(flow.flow.get()::isFinishing));
    }

    @Test
    public void aVpnIsDetectedAndMayBeSkipped() throws Exception {
        // the flow has no VPN setting: the back end checks every client
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "required")));
        // MX with the VPN flag on, and the flow map gives no region list, so only the VPN check
        // can stop the flow.
        flow.server.setConnection("MX", true);
        flow.startFromHost();

        VpnDetectedFragment screen = flow.waitFor(VpnDetectedFragment.class);
        screen.requireView().findViewById(R.id.btnActionSkip).performClick();
        // After Skip the test waits for the e-mail step directly, with no click on a start screen
        // in between, unlike the try-again case below.
        flow.waitFor(EmailSubmissionFragment.class);
    }

    @Test
    public void aVpnSwitchedOffLetsTryAgainGoOn() throws Exception {
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "required")));
        flow.server.setConnection("MX", true);
        flow.startFromHost();

        VpnDetectedFragment screen = flow.waitFor(VpnDetectedFragment.class);
        // The VPN flag is cleared before the click, so when Try again is pressed the back end no
        // longer reports a VPN.
        flow.server.setConnection("MX", false);
        // nothing is behind the screen: the flow goes on at the start screen
        screen.requireView().findViewById(R.id.btnActionTryAgain).performClick();
        flow.waitFor(StartVerificationFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
        flow.waitFor(EmailSubmissionFragment.class);
    }
}
