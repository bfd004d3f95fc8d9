/*
 * Robolectric tests of how a verification flow is set up. The first test builds an intent through
 * MetamapSdk.createFlowIntent from host metadata, then reads the Config back from that intent. It
 * checks which keys become config values and which become additional data, and which environment
 * is chosen. The second test decodes a flow JSON with kotlinx serialization, maps it with
 * toVerificationFlow, and checks the kind, order and optional flags of the resulting steps.
 * Neither test starts an activity or uses a back end.
 */
package com.bravirex.sdk_components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.mapper.VerificationFlowMapperKt;
import com.bravirex.metamap_sdk.MetamapSdk;
import com.bravirex.sdk_components.common.models.clean.MetadataProxy;
import com.bravirex.metamap_sdk.Metadata;
import com.bravirex.metamap_sdk.metadata.Environment;
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType;
import com.bravirex.sdk_components.common.models.clean.prefetch.Config;
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload;
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep;
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification;
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep;
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload;
import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep;
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse;
import java.util.ArrayList;
import java.util.List;
import kotlinx.serialization.json.Json;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules a flow starts from: the host's metadata, and the steps the SDK builds from the flow it is sent. */
@RunWith(RobolectricTestRunner.class)
public class FlowRulesTest {

    /**
     * fixedLanguage becomes a language id. identityId appears both as a config field and in the
     * additional data. MetaMapServer is used to choose the environment and is kept out of the
     * data.
     */
    @Test
    public void metadataKeepsItsReservedKeysInTheConfigAndTheRestAsAdditionalData() throws Exception {
        Config config = configSentBy(new Metadata.Builder()
                .with("MetaMapServer", "staging")
                .with("fixedLanguage", "es")
                .with("merchantUserId", "42")
                .identityId("identity-1")
                .build());

        assertEquals(Environment.Staging.INSTANCE, config.getEnvironment());
        assertEquals("es", config.getFixedLanguage().getId());
        assertEquals("identity-1", config.getIdentityId());
        // The additional data is parsed back with org.json, so single keys can be checked whatever
        // the key order in the string.
        JSONObject additional = new JSONObject(config.getAdditionalDataJsonString());
        assertEquals("42", additional.getString("merchantUserId"));
        assertEquals("identity-1", additional.getString("identityId"));
        assertFalse(additional.has("MetaMapServer"));
        // another server name is a development environment of that name; none is production
        assertEquals(new Environment.Devel("qa"), configSentBy(new Metadata.Builder().with("MetaMapServer", "qa").build()).getEnvironment());
        assertEquals(Environment.Production.INSTANCE, configSentBy(new Metadata.Builder().build()).getEnvironment());
    }

    /** The config a host's metadata hands to the flow screen, as MetamapSdk puts it in the intent. */
    private static Config configSentBy(Metadata metadata) {
        // The intent is only read, never started. The activity is there to provide a context.
        Intent intent = MetamapSdk.INSTANCE.createFlowIntent(Robolectric.buildActivity(Activity.class).get(), "client", "flow", metadata);
        // The metadata travels as a Parcelable MetadataProxy under ARG_METADATA. The cast fails if
        // anything of another type is stored there.
        return ((MetadataProxy) intent.getParcelableExtra("ARG_METADATA")).getConfig();
    }

    @Test
    public void theFlowsPatternsBecomeStepsInTheSdksOrder() {
        // The JSON lists location intelligence after most other patterns, yet the expected steps
        // start with it. The assertion therefore fixes the SDK's order, not the order of the JSON.
        String flow = "{\"id\":\"f1\",\"verificationPatterns\":{\"biometrics\":\"selfie\",\"sms\":\"sms+optional\","
                + "\"email\":\"optional\",\"electronicSignature\":true,\"additionalConsent\":true,"
                + "\"locationIntelligence\":true,\"videoAgreement\":true},"
                + "\"documents\":[[\"national-id\"],[\"proof-of-residency\"]],"
                + "\"electronicSignature\":{\"templates\":{\"templateNames\":[\"Contract\"],"
                + "\"documents\":[{\"originalDocument\":{\"url\":\"http://h/file?location=a\"}}]}},"
                + "\"locationIntelligence\":{\"accuracy\":100.0,\"timeout\":30},\"videoAgreement\":{\"agreement\":\"I agree\"}}";
        Json json = Json.Default;
        VerificationFlowResponse response = json.decodeFromString(VerificationFlowResponse.Companion.serializer(), flow);
        // Going by the expected list, each inner array of documents gives one
        // DocumentVerificationStep, so the two arrays yield two steps.
        var steps = VerificationFlowMapperKt.toVerificationFlow(response, json).getSteps();

        List<Class<?>> kinds = new ArrayList<>();
        steps.forEach(step -> kinds.add(step.getClass()));
        // Comparing classes instead of step objects checks order and count without relying on each
        // step's equals.
        assertEquals(List.of(LocationIntelligenceStep.class, DocumentVerificationStep.class, DocumentVerificationStep.class,
                BiometryUpload.class, SmsUpload.class, EmailVerification.class, ESignVerificationStep.class,
                ConsentVerificationStep.class, VideoKYCStep.class), kinds);
        // Indexes follow the expected list: 3 is biometry, 4 is sms and 5 is email. selfie maps to
        // SELFIE, and both sms+optional and optional mark their steps optional.
        assertEquals(BiometryType.SELFIE, ((BiometryUpload) steps.get(3)).getType());
        assertTrue(((SmsUpload) steps.get(4)).isOptional());
        assertTrue(((EmailVerification) steps.get(5)).isOptional());

        // "none" leaves the step out; a missing pattern makes the e-mail step required
        VerificationFlowResponse plain = json.decodeFromString(VerificationFlowResponse.Companion.serializer(),
                "{\"id\":\"f2\",\"verificationPatterns\":{\"biometrics\":\"none\",\"sms\":\"none\"}}");
        var plainSteps = VerificationFlowMapperKt.toVerificationFlow(plain, json).getSteps();
        // With biometrics and sms set to none and no email pattern, exactly one step remains: the
        // email verification, which is required.
        assertEquals(1, plainSteps.size());
        assertFalse(((EmailVerification) plainSteps.get(0)).isOptional());
    }
}
