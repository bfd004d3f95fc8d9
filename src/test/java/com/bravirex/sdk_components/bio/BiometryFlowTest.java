/*
 * Drives each biometric step, from the host screen through capture, preview and upload, under
 * Robolectric with a paused looper and native graphics, then checks which input the server
 * received. startAt builds a flow with one biometrics value and no e-mail, grants camera and
 * microphone permissions and taps through the start screen. The tests then tap hint, capture and
 * preview buttons, waiting for each fragment by class. record starts a recording, advances the
 * looper clock by whole seconds and may tap a stop button, so a recording's length comes from
 * idleFor and not from real time. RoomyStorage is installed for every test through @Config.
 */
package com.bravirex.sdk_components.bio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.FlowTestSupport;
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment;
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment;
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadFragment;
import com.bravirex.sdk_components.feature.liveness.VideoLivenessFragment;
import com.bravirex.sdk_components.feature.liveness.VideoLivenessHintFragment;
import com.bravirex.sdk_components.feature.liveness.VideoLivenessPreviewFragment;
import com.bravirex.sdk_components.feature.selfie.SelfieCameraFragment;
import com.bravirex.sdk_components.feature.selfie.SelfieHintFragment;
import com.bravirex.sdk_components.feature.selfie.SelfiePreviewFragment;
import com.bravirex.sdk_components.feature.selfie.SelfieUploadFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import com.bravirex.sdk_components.feature.videokyc.fragment.VideoKYCCameraFragment;
import com.bravirex.sdk_components.feature.videokyc.fragment.VideoKYCPreviewFragment;
import com.bravirex.sdk_components.feature.videokyc.fragment.VideoKYCRationaleFragment;
import com.bravirex.sdk_components.feature.videokyc.fragment.VideoKYCUploadFragment;
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessFragment;
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessHintFragment;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;

/**
 * The biometry steps: selfie photo, video liveness, voice liveness and video KYC, each from the app's identity screen
 * to the stand-in; capture and recording run on the CameraX stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BiometryFlowTest.RoomyStorage.class)
public class BiometryFlowTest {
    /** The video screens check the free space first; Robolectric's StorageManager knows no volume for a path. */
    @Implements(StorageManager.class)
    public static class RoomyStorage {
        /**
         * Maps any path to the default volume, so the free-space query that follows has a UUID to
         * ask about.
         */
        @Implementation
        protected UUID getUuidForPath(File path) {
            return StorageManager.UUID_DEFAULT;
        }

        @Implementation
        protected long getAllocatableBytes(UUID storageUuid) {
            // 1L << 40 is 1,099,511,627,776 bytes, far more than any recording here needs, so the
            // space check always finds room.
            return 1L << 40;
        }
    }

    /**
     * Assigned through startAt or FlowTestSupport.start; tearDown stops it only when it is set.
     */
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void aSelfieIsTakenCheckedAndUploaded() throws Exception {
        flow = startAt("selfie");
        SelfieCameraFragment camera = openSelfieCamera();

        // takePhoto waits for the capture button to be shown and enabled before it clicks.
        takePhoto(camera);
        SelfiePreviewFragment preview = flow.waitFor(SelfiePreviewFragment.class);
        // Selfie is the only step, so uploading from the preview leads through the upload screen
        // to success.
        preview.requireView().findViewById(R.id.btnUpload).performClick();
        flow.waitFor(SelfieUploadFragment.class);

        flow.waitFor(VerificationSuccessFragment.class);
        // Only the first request of the first verification is checked, and it must carry the
        // selfie-photo input id.
        assertEquals("selfie-photo", flow.server.verifications().get(0).requests.get(0).get("input"));
        // The preview fragment still holds its arguments, so the photo's path is read from it
        // after the flow has moved on.
        assertFalse("the uploaded photo is deleted", new File(photoPathOf(preview)).exists());
    }

    @Test
    public void aSelfieWithoutAFaceShowsItsErrorAndCanBeRetaken() throws Exception {
        flow = startAt("selfie");
        // The server refuses the next selfie-photo upload with this code, so it must be armed
        // before the upload is tapped.
        flow.server.rejectNext("selfie-photo", "selfiePhoto.noFace");
        SelfieCameraFragment camera = openSelfieCamera();
        takePhoto(camera);
        SelfiePreviewFragment preview = flow.waitFor(SelfiePreviewFragment.class);
        // Read now, before the retake, so this photo's file can be checked afterwards.
        String path = photoPathOf(preview);
        preview.requireView().findViewById(R.id.btnUpload).performClick();

        BaseErrorFragment error = flow.waitFor(BaseErrorFragment.class);
        TextView title = error.requireView().findViewById(R.id.tvTitle);
        // The noFace code must map to the face-not-detected label in the error title.
        assertEquals(error.getString(R.string.metamap_label_biometric_face_not_detected), title.getText().toString());

        // The error's primary button returns to the preview, where the retake is offered.
        error.requireView().findViewById(R.id.btnPrimary).performClick();
        preview = flow.waitFor(SelfiePreviewFragment.class);
        preview.requireView().findViewById(R.id.btnRetake).performClick();
        flow.waitFor(SelfieCameraFragment.class);
        // Retaking discards the first photo, so its file must be gone.
        assertFalse("a retaken photo is deleted", new File(path).exists());
    }

    @Test
    public void aLivenessVideoIsRecordedReviewedAndUploaded() throws Exception {
        flow = startAt("liveness");
        // The hint's primary button opens the liveness camera.
        flow.waitFor(VideoLivenessHintFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
        VideoLivenessFragment camera = flow.waitFor(VideoLivenessFragment.class);

        // A first two-second take, stopped by hand, which the retry button below discards.
        record(camera, R.id.recordButton, 2);
        VideoLivenessPreviewFragment preview = flow.waitFor(VideoLivenessPreviewFragment.class);
        preview.requireView().findViewById(R.id.ivRetryCTA).performClick();
        camera = flow.waitFor(VideoLivenessFragment.class);
        // not stopped: the screen's 20 s limit ends the recording
        record(camera, R.id.recordButton, 21, false);
        // After 21 s of clock, one past the 20 s limit, the screen has stopped on its own, which
        // is why record was told not to tap stop.
        preview = flow.waitFor(VideoLivenessPreviewFragment.class);
        preview.requireView().findViewById(R.id.ivUpload).performClick();
        flow.waitFor(VideoUploadFragment.class);

        flow.waitFor(VerificationSuccessFragment.class);
        // A liveness video is sent under the selfie-video input id.
        assertEquals("selfie-video", flow.server.verifications().get(0).requests.get(0).get("input"));
    }

    @Test
    public void aVoiceVideoWithTheShownDigitsIsUploaded() throws Exception {
        // The voice step comes first, so its hint is the first screen shown.
        flow = startAt("voice+liveness");
        VoiceLivenessHintFragment hint = flow.waitFor(VoiceLivenessHintFragment.class);
        String digits = ((TextView) hint.requireView().findViewById(R.id.tvLivenessNumbers)).getText().toString();
        // Single digits joined by " - ", at least two of them, for example 3 - 7 - 1.
        assertTrue(digits, digits.matches("\\d( - \\d)+"));
        hint.requireView().findViewById(R.id.btnActionPrimary).performClick();
        VoiceLivenessFragment camera = flow.waitFor(VoiceLivenessFragment.class);
        assertEquals("the capture screen asks for the same digits", digits,
                ((TextView) camera.requireView().findViewById(R.id.tvDigits)).getText().toString());

        // This screen goes straight from a two-second take to the upload, with no preview.
        record(camera, R.id.recordButton, 2);
        flow.waitFor(VideoUploadFragment.class);

        // "voice+liveness" is two steps: the voice video, then the liveness video
        flow.waitFor(VideoLivenessHintFragment.class);
        // Checked once the next step's hint shows, by which time the voice upload has been
        // recorded.
        assertEquals("voice-video", flow.server.verifications().get(0).requests.get(0).get("input"));
    }

    @Test
    public void aVideoAgreementIsRecordedAfterTheRationaleAndUploaded() throws Exception {
        // videoAgreement true with no e-mail gives a single agreement step; the agreement text is
        // what the camera screen must show.
        flow = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("videoAgreement", true, "email", "none"),
                "videoAgreement", Map.of("agreement", "I agree to open an account")));
        startFlow();
        VideoKYCRationaleFragment rationale = flow.waitFor(VideoKYCRationaleFragment.class);
        // The rationale pages are walked by button label: Next twice, then Open camera.
        for (String label : List.of("Next", "Next", "Open camera")) {
            // Pages can share a label, so only a button with a visible rect on screen is taken;
            // orElseThrow fails the test when none is.
            Button button = FlowTestSupport.findAll(rationale.requireView(), Button.class).stream()
                    .filter(b -> label.contentEquals(b.getText()) && b.getGlobalVisibleRect(new android.graphics.Rect()))
                    .findFirst().orElseThrow();
            button.performClick();
            // Idling after each tap lets the next page show before its button is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        VideoKYCCameraFragment camera = flow.waitFor(VideoKYCCameraFragment.class);
        assertEquals("I agree to open an account",
                ((TextView) camera.requireView().findViewById(R.id.tvConsentText)).getText().toString());

        // its stop button takes a tap after the shortest agreement, 15 s
        record(camera, R.id.iBStop, 16);
        // 16 s is one past the shortest agreement, so record's check that stop is shown and
        // enabled passes and the tap ends the take.
        VideoKYCPreviewFragment preview = flow.waitFor(VideoKYCPreviewFragment.class);
        preview.requireView().findViewById(R.id.ivUpload).performClick();
        flow.waitFor(VideoKYCUploadFragment.class);

        flow.waitFor(VerificationSuccessFragment.class);
        // The agreement video is sent under the video-agreement input id.
        assertEquals("video-agreement", flow.server.verifications().get(0).requests.get(0).get("input"));
    }

    // ---------- helpers ----------

    private FlowTestSupport startAt(String biometrics) throws Exception {
        // E-mail set to none leaves the biometric step as the flow's only content.
        FlowTestSupport started = FlowTestSupport.start(Map.of("verificationPatterns", Map.of("biometrics", biometrics, "email", "none")));
        // Stored before startFlow, which reads the field, so tearDown can also stop the session if
        // startFlow throws.
        flow = started;
        startFlow();
        return started;
    }

    private void startFlow() throws Exception {
        // Granted before the activity starts, so both permissions are already held when the camera
        // screens check them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        flow.startFromHost();
        // The start screen's primary button leads to the step's first screen.
        flow.waitFor(StartVerificationFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
    }

    private SelfieCameraFragment openSelfieCamera() throws Exception {
        flow.waitFor(SelfieHintFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
        return flow.waitFor(SelfieCameraFragment.class);
    }

    /** The screen's capture button: the stand-in camera saves its frame and hands the file to the screen. */
    private void takePhoto(SelfieCameraFragment camera) throws Exception {
        View capture = camera.requireView().findViewById(R.id.ivActionCapture);
        assertTrue("the camera gets ready", FlowTestSupport.idleUntil(() -> capture.isShown() && capture.isEnabled()));
        capture.performClick();
    }

    private static String photoPathOf(SelfiePreviewFragment preview) {
        // ARG_PATH is the argument key under which the preview received the photo's file path.
        return preview.requireArguments().getString("ARG_PATH");
    }

    /** A recording as the user makes it: started, [seconds] long, then ended with the screen's own stop button. */
    private void record(Fragment camera, int stopId, int seconds) throws Exception {
        // The common case: the recording is ended by tapping the stop button.
        record(camera, stopId, seconds, true);
    }

    /**
     * The start button once the camera is ready, then [seconds] of the clock, while the stand-in camera reports the
     * recording's progress, and the stop button [stopId] if [stop]. Animations end at once here: each frame of the
     * record button's 20 s ring would otherwise move Robolectric's clock on, through the time limit in one idle.
     */
    private void record(Fragment camera, int stopId, int seconds, boolean stop) throws Exception {
        View start = camera.requireView().findViewById(R.id.ivActionPrimary);
        // Ready means enabled and given a click listener; waiting for the listener too avoids a
        // click that does nothing.
        assertTrue("the camera gets ready", FlowTestSupport.idleUntil(() -> start.isEnabled() && start.hasOnClickListeners()));
        // A scale of 0 makes animations finish at once, for the reason given above.
        ValueAnimator.setDurationScale(0);
        start.performClick();
        View stopButton = camera.requireView().findViewById(stopId);
        // flow.screen() goes into the failure message to show which screen appeared instead.
        assertTrue("the recording starts (shown: " + flow.screen() + ")", FlowTestSupport.idleUntil(stopButton::isShown));
        // Moves the paused looper's clock on by seconds, running everything the screen and camera
        // scheduled in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        if (stop) {
            // The stop button must still be shown and enabled after the wait; when a limit has
            // already ended the take, callers pass stop as false.
            assertTrue("the stop button takes a tap", stopButton.isShown() && stopButton.isEnabled());
            stopButton.performClick();
        }
    }

}
