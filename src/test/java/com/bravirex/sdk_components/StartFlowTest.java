package com.bravirex.sdk_components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravirex.metamap_sdk.MetamapSdk;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.feature.prefetch.DataPrefetchFragment;
import com.bravirex.sdk_components.feature.start_verification.LanguageSelectFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment;
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment;
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity;
import java.util.List;
import java.util.Map;
import locale.LocaleManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import stubs.server.verification.VerificationState;

/** Starting a flow from the app's identity screen: prefetch, start screen, language, leaving, and the result. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartFlowTest {
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void startScreenListsTheStepsAndLeavingReturnsTheIdsToTheHost() throws Exception {
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "optional"),
                "documents", List.of(List.of("national-id"))));
        VerificationActivity activity = flow.startFromHost();

        StartVerificationFragment start = flow.waitFor(StartVerificationFragment.class);
        RecyclerView steps = start.requireView().findViewById(R.id.rvVerificationStep);
        assertEquals("a document step and an e-mail step", 2, steps.getAdapter().getItemCount());
        // the session sent the device's signals, and the screens are tracked on the stats socket
        assertTrue(FlowTestSupport.idleUntil(() -> !flow.server.signals().isEmpty() && !flow.server.analytics().isEmpty()));
        assertTrue(flow.server.signals().get(0).toString(), flow.server.signals().get(0).toString().contains("3.29.1"));

        toolbarIcon(activity, "close").performClick();
        ExitFragment exit = flow.waitFor(ExitFragment.class);
        exit.requireView().findViewById(R.id.btnActionPrimary).performClick();
        FlowTestSupport.idleUntil(activity::isFinishing);

        VerificationState.Verification made = flow.server.verifications().get(0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(made.id, result.getStringExtra(MetamapSdk.ARG_VERIFICATION_ID));
        assertEquals(made.identityId, result.getStringExtra(MetamapSdk.ARG_IDENTITY_ID));
        flow.returnResultToHost();
        TextView prompt = FlowTestSupport.find(flow.host.get().getWindow().getDecorView(), TextView.class);
        assertEquals("Identity verification sent: " + made.id, prompt.getText().toString());
    }

    @Test
    public void theLanguageChosenOnTheLanguageScreenIsApplied() throws Exception {
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "required")));
        VerificationActivity activity = flow.startFromHost();
        LocaleManager.setLanguage(activity, "en");
        flow.waitFor(StartVerificationFragment.class);

        toolbarIcon(activity, "language").performClick();
        LanguageSelectFragment select = flow.waitFor(LanguageSelectFragment.class);
        RecyclerView languages = select.requireView().findViewById(R.id.rvLanguageList);
        FlowTestSupport.idleUntil(() -> languages.getChildCount() > 1);
        languages.getChildAt(1).performClick();   // SPANISH, the second language
        select.requireView().findViewById(R.id.btnActionPrimary).performClick();
        FlowTestSupport.idleUntil(() -> "es".equals(LocaleManager.currentLanguage()));

        assertEquals("es", LocaleManager.currentLanguage());
        assertEquals("es", flow.flow.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // the recreated activity shows the start screen in Spanish
        StartVerificationFragment start = flow.waitFor(StartVerificationFragment.class);
        TextView terms = start.requireView().findViewById(R.id.tvTermAndCondition);
        FlowTestSupport.idleUntil(() -> terms.getText().length() > 0);
        LocaleManager.setLanguage(flow.flow.get(), "en");
        assertEquals("Al continuar, aceptas los Términos de uso y Aviso de privacidad.", terms.getText().toString());
        assertEquals("Continuar", ((TextView) start.requireView().findViewById(R.id.btnActionPrimary)).getText().toString());
    }

    @Test
    public void aRefusedTokenShowsTheErrorScreen() throws Exception {
        // a back end that does not know the app's application key
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "optional")), false);
        flow.startFromHost();

        DataPrefetchFragment prefetch = flow.waitFor(DataPrefetchFragment.class);
        View error = prefetch.requireView().findViewById(R.id.errorComponent);
        assertTrue(FlowTestSupport.idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertTrue(((TextView) error.findViewById(R.id.tvTitle)).getText().length() > 0);
        assertEquals(0, flow.server.verifications().size());
    }

    @Test
    public void aFlowWithNoStepsShowsTheInvalidConfigurationScreenAndItsCloseEndsTheFlow() throws Exception {
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("email", "none")));
        VerificationActivity activity = flow.startFromHost();

        AttemptsExhaustedFragment invalid = flow.waitFor(AttemptsExhaustedFragment.class);
        invalid.requireView().findViewById(R.id.errorComponent).findViewById(R.id.btnPrimary).performClick();
        assertTrue(FlowTestSupport.idleUntil(activity::isFinishing));
        assertEquals(flow.server.verifications().get(0).id,
                shadowOf(activity).getResultIntent().getStringExtra(MetamapSdk.ARG_VERIFICATION_ID));
    }

    private static View toolbarIcon(VerificationActivity activity, String description) {
        return FlowTestSupport.findAll(activity.findViewById(R.id.toolbar), ImageView.class).stream()
                .filter(v -> v.getContentDescription() != null && description.contentEquals(v.getContentDescription()))
                .findFirst().orElseThrow();
    }
}
