package com.bravirex.sdk_components.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.FlowTestSupport;
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment;
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment;
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment;
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationFragment;
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment;
import com.bravirex.sdk_components.feature.phonevalidation.fragment.SmsInputFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import com.bravirex.sdk_components.widget.PassCodeView;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import stubs.server.verification.VerificationState;

/** The e-mail and phone steps: their one-time codes, sent by the back end and typed in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StepsFlowTest {
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void anEmailAndItsCodeAreAccepted() throws Exception {
        start(Map.of("verificationPatterns", Map.of("email", "required")));
        submitEmail("ana@example.com");
        EmailVerificationFragment code = flow.waitFor(EmailVerificationFragment.class);
        type(code.requireView().findViewById(R.id.pcvPassCode), flow.server.sentCode("email-verification"));

        VerificationSuccessFragment done = flow.waitFor(VerificationSuccessFragment.class);
        assertEquals(200, flow.server.inputs().stream().filter(i -> "email-verification".equals(i.get("id")))
                .findFirst().orElseThrow().get("status"));

        // done ends the flow as a success
        Activity activity = flow.flow.get();
        done.requireView().findViewById(R.id.btnActionPrimary).performClick();
        assertTrue(FlowTestSupport.idleUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongEmailCodesAreRefusedAndTooManyEndTheStep() throws Exception {
        start(Map.of("verificationPatterns", Map.of("email", "required")));
        submitEmail("ana@example.com");
        EmailVerificationFragment code = flow.waitFor(EmailVerificationFragment.class);
        PassCodeView input = code.requireView().findViewById(R.id.pcvPassCode);
        TextView error = code.requireView().findViewById(R.id.tvError);
        String sent = flow.server.sentCode("email-verification");
        String wrong = (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1);

        type(input, wrong);
        assertTrue(FlowTestSupport.idleUntil(error::isShown));
        assertEquals(code.getString(R.string.metamap_error_description_wrong_email_confirmation_code), error.getText().toString());
        for (int i = 1; i < VerificationState.MAX_CODE_ATTEMPTS; i++) {
            assertTrue(FlowTestSupport.idleUntil(input::isEnabled));
            // a person reads the error first: the back end's input update for the refused code comes meanwhile
            long readUntil = System.currentTimeMillis() + 1500;
            FlowTestSupport.idleUntil(() -> System.currentTimeMillis() > readUntil);
            if (i == VerificationState.MAX_CODE_ATTEMPTS - 1) {
                // the last try before the back end locks the step: the SDK counts as many
                String oneLeft = String.format(code.getString(R.string.metamap_label_attempt_left), 1);
                assertEquals(oneLeft, error.getText().toString());
            }
            input.performClick(); // clears the refused code
            type(input, wrong);
        }
        flow.waitFor(AttemptsExhaustedFragment.class);
    }

    @Test
    public void aPhoneNumberAndItsSmsCodeAreAccepted() throws Exception {
        SmsInputFragment sms = startSms();
        type(sms.requireView().findViewById(R.id.pcvPassCode), flow.server.sentCode("phone-verification"));
        flow.waitFor(VerificationSuccessFragment.class);
    }

    @Test
    public void aNewSmsCodeAfterTheLastAttemptCanBeTyped() throws Exception {
        SmsInputFragment sms = startSms();
        PassCodeView input = sms.requireView().findViewById(R.id.pcvPassCode);
        TextView hint = sms.requireView().findViewById(R.id.tvErrorHint);
        String sent = flow.server.sentCode("phone-verification");
        String wrong = (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1);
        for (int i = 0; i < VerificationState.MAX_CODE_ATTEMPTS; i++) {
            assertTrue(FlowTestSupport.idleUntil(input::isEnabled));
            input.performClick(); // clears a refused code
            type(input, wrong);
            assertTrue(FlowTestSupport.idleUntil(hint::isShown));
            long readUntil = System.currentTimeMillis() + 1500;
            FlowTestSupport.idleUntil(() -> System.currentTimeMillis() > readUntil);
        }
        assertEquals(sms.getString(R.string.metamap_lable_no_attempt_left), hint.getText().toString());
        assertTrue(!input.isEnabled());

        sms.requireView().findViewById(R.id.btnActionPrimary).performClick();   // send a new code
        assertTrue(FlowTestSupport.idleUntil(() -> !sent.equals(flow.server.sentCode("phone-verification"))));
        assertTrue("the new code can be typed", FlowTestSupport.idleUntil(input::isEnabled));
    }

    private SmsInputFragment startSms() throws Exception {
        start(Map.of("verificationPatterns", Map.of("email", "none", "sms", "sms"), "supportedCountries", java.util.List.of("MX")));
        PhoneInputFragment phone = flow.waitFor(PhoneInputFragment.class);
        ((TextView) phone.requireView().findViewById(R.id.etPhone)).setText("5512345678");
        shadowOf(Looper.getMainLooper()).idle();
        phone.requireView().findViewById(R.id.btnActionPrimary).performClick();

        SmsInputFragment sms = flow.waitFor(SmsInputFragment.class);
        FlowTestSupport.idleUntil(() -> flow.server.sentCode("phone-verification") != null);
        return sms;
    }

    private void start(Map<String, Object> flowMap) throws Exception {
        flow = FlowTestSupport.start(flowMap);
        flow.startFromHost();
        flow.waitFor(StartVerificationFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
    }

    private void submitEmail(String email) throws InterruptedException {
        EmailSubmissionFragment submit = flow.waitFor(EmailSubmissionFragment.class);
        ((TextView) submit.requireView().findViewById(R.id.etEmail)).setText(email);
        shadowOf(Looper.getMainLooper()).idle();
        submit.requireView().findViewById(R.id.tvActionPrimary).performClick();
    }

    /** The digits as the keyboard sends them. */
    private static void type(PassCodeView view, String digits) {
        for (char c : digits.toCharArray()) {
            view.onKeyDown(KeyEvent.KEYCODE_0 + (c - '0'), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
