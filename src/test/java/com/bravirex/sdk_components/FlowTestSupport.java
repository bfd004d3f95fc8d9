/*
 * A harness that runs a verification flow end to end under Robolectric. start launches a local
 * VerificationServer, registers the client and the flow, points the SDK at the server through a
 * system property, and creates the SDK's startup provider. startFromHost opens the app's identity
 * screen, clicks its MetamapButton, and builds VerificationActivity from the intent that the click
 * fired. screen and waitFor follow the navigation host, returnResultToHost delivers the result,
 * and stop undoes start. The required order is start, then startFromHost, then the other calls,
 * with stop last.
 */
package com.bravirex.sdk_components;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.bravirex.metamap_sdk.MetamapButton;
import com.bravirex.metamap_sdk.R;
import com.bravirex.metamap_sdk.SdkStartUpProvider;
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyidentitystart;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubs.server.verification.VerificationServer;

/**
 * What the SDK's flow tests share: the verification back-end stand-in, and a flow started as the app starts it,
 * from its identity screen (verifyidentitystart) with the SDK's button.
 */
public final class FlowTestSupport {
    /** The application key and flow the app's identity screen sends (res/values/strings.xml). */
    public static final String CLIENT_ID = "wayaa-merchant-app";
    /**
     * start writes this into the flow map, replacing any id the caller put there.
     */
    public static final String FLOW_ID = "merchant-identity";

    public final VerificationServer server;
    /**
     * host, flowIntent and flow stay null until startFromHost sets them.
     */
    public ActivityController<verifyidentitystart> host;
    public Intent flowIntent;
    public ActivityController<VerificationActivity> flow;

    private FlowTestSupport(VerificationServer server) {
        this.server = server;
    }

    /** Starts the stand-in with the app's client and the given flow (its "id" is set to FLOW_ID). */
    public static FlowTestSupport start(Map<String, Object> flow) throws Exception {
        return start(flow, true);
    }

    /** As start(flow), with or without the app's application key known to the back end. */
    public static FlowTestSupport start(Map<String, Object> flow, boolean clientKnown) throws Exception {
        VerificationServer server = new VerificationServer(0).start();
        // With clientKnown false, requests carrying CLIENT_ID reach a server that does not know
        // that client.
        if (clientKnown) server.addClient(CLIENT_ID, "merchant-1", "Wayaa Shop");
        // Copied so the caller's map is left unchanged and may be immutable, as Map.of maps are.
        Map<String, Object> withId = new HashMap<>(flow);
        withId.put("id", FLOW_ID);
        server.putFlow(withId);
        // A JVM-wide setting. stop clears it, so later tests do not inherit this server's URL.
        System.setProperty("metamap.backend", server.baseUrl());
        // a device creates the manifest's providers before any activity; Robolectric creates them only on demand
        Robolectric.setupContentProvider(SdkStartUpProvider.class, "com.selvonix.wayaa.metamapsdkstartup");
        return new FlowTestSupport(server);
    }

    public void stop() {
        // flow is null if startFromHost never ran. Otherwise the activity is paused, stopped and
        // destroyed before the server closes.
        if (flow != null) flow.pause().stop().destroy();
        System.clearProperty("metamap.backend");
        server.stop();
    }

    /** The identity screen's button starts the SDK's flow screen, which then prefetches the session. */
    public VerificationActivity startFromHost() throws Exception {
        host = Robolectric.buildActivity(verifyidentitystart.class).setup();
        MetamapButton button = find(host.get().getWindow().getDecorView(), MetamapButton.class);
        assertNotNull("the identity screen shows the SDK's button", button);
        button.performClick();
        // Robolectric records the started intent but does not launch it, so the flow activity is
        // built by hand from that intent.
        flowIntent = shadowOf(host.get()).getNextStartedActivity();
        assertNotNull("the button starts the flow", flowIntent);
        flow = Robolectric.buildActivity(VerificationActivity.class, flowIntent).setup();
        return flow.get();
    }

    /** The screen the flow's navigation host shows now. */
    public Fragment screen() {
        NavHostFragment navHost = (NavHostFragment) flow.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHost == null) return null;
        List<Fragment> shown = navHost.getChildFragmentManager().getFragments();
        // The child manager lists fragments in the order they were added, so the last one counts
        // as the current screen. Returns null when the host or its fragments are absent.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Runs the main looper until the flow shows a screen of this class (network answers arrive meanwhile). */
    public <T extends Fragment> T waitFor(Class<T> screenClass) throws InterruptedException {
        // Also requires a view, so a fragment that is added but has no view yet does not count.
        boolean shown = idleUntil(() -> screenClass.isInstance(screen()) && screen().getView() != null);
        assertTrue("expected " + screenClass.getSimpleName() + " but the flow shows " + screen(), shown);
        return screenClass.cast(screen());
    }

    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        return AppTestSupport.idleUntil(done, 20000);
    }

    /** The flow's result goes back to the identity screen, as Android hands it on. */
    public void returnResultToHost() {
        Activity activity = flow.get();
        // Makes a flow that has not finished fail here, before an empty result is delivered.
        assertTrue("the flow has finished", activity.isFinishing());
        shadowOf(host.get()).receiveResult(flowIntent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    public static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // isShown is false when this view or any ancestor is not VISIBLE, so hidden matches are
        // skipped.
        if (type.isInstance(root) && root.isShown()) found.add(type.cast(root));
        if (root instanceof ViewGroup group) {
            // Depth-first, parent before children, so find returns the first visible match in that
            // order.
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(findAll(group.getChildAt(i), type));
        }
        return found;
    }
}
