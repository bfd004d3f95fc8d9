/*
 * Adds a web-container step to the flow and checks that the SDK loads its page with the
 * verification id attached. It then follows the page's messages through the JavaScript bridge to
 * the end of the flow. The test plays the page's side by calling the bridge's postMessage
 * directly: first with Ready, checking the handshake the app evaluates back into the page, then
 * with Completed for the configured step id.
 */
package com.bravirex.sdk_components.steps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.FlowTestSupport;
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import com.bravirex.sdk_components.feature.webcontainer.WebVerificationFragment;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

/** A web-container step (the flow's webConfigs): its page is loaded and ends the step through "AndroidBridge". */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebStepFlowTest {
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void aWebStepEndsWhenItsPageReportsCompleted() throws Exception {
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "none"),
                "webConfigs", List.of(Map.of("id", "bank-check", "name", "bank-check", "order", "AFTER",
                        "urlPath", "/bank-check/index.html", "redirectPath", "/bank-check/done"))));
        // Gives the step id an English display name.
        flow.server.putTranslations("bank-check", Map.of("en", "Bank check"));
        flow.startFromHost();
        flow.waitFor(StartVerificationFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();

        WebVerificationFragment web = flow.waitFor(WebVerificationFragment.class);
        ShadowWebView page = shadowOf((WebView) web.requireView().findViewById(R.id.wvWebVerification));
        // The flow created the only verification on the back end, so its id is the one the URL
        // must carry.
        String verificationId = flow.server.verifications().get(0).id;
        // the page comes from the web-verification host of the app's environment; metamap.backend moves only the
        // SDK's own HTTP and socket traffic
        String url = page.getLastLoadedUrl();
        // Only the scheme and the path with its query are checked, since the host depends on the
        // environment.
        assertTrue(url, url.startsWith("https://") && url.endsWith("/bank-check/index.html?verificationId=" + verificationId));

        // The page's script calls window.AndroidBridge.postMessage(...); the bridge's class is internal to the SDK,
        // so its @JavascriptInterface method is reached by name, as the WebView itself does.
        Object bridge = page.getJavascriptInterface("AndroidBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.invoke(bridge, "{\"type\":\"Ready\"}");
        // The looper runs so that the reply to Ready has been evaluated before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the app answers Ready with its handshake", page.getLastEvaluatedJavascript().contains("'Handshake'"));
        // The step named in Completed matches the configured id; once this is processed, the flow
        // should reach success.
        postMessage.invoke(bridge, "{\"type\":\"Completed\",\"step\":\"bank-check\"}");

        flow.waitFor(VerificationSuccessFragment.class);
    }
}
