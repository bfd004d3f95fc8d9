/*
 * Runs the document step from the host screen and checks both the screens along the way and the
 * uploads the server records. Each test builds a flow map of countries, document groups and
 * patterns. start grants the camera permission and taps past the start screen, then helpers pick
 * the document, shoot on the camera screen and upload from the preview. captureAndUpload assumes
 * each page begins at its hint screen, while tests that need a screen between the preview and the
 * next page call capture directly. Uploads are read back through uploaded, filtered by input id,
 * and every wait goes through waitFor, idleUntil or an explicit idle because the looper is paused.
 */
package com.bravirex.sdk_components.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.FlowTestSupport;
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment;
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickFragment;
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment;
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment;
import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickFragment;
import com.bravirex.sdk_components.feature.document.fragment.CpfEntryFragment;
import com.bravirex.sdk_components.feature.document.fragment.DocumentCameraFragment;
import com.bravirex.sdk_components.feature.document.fragment.SelectCountryFragment;
import com.bravirex.sdk_components.feature.document.fragment.DocumentConsentFragment;
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment;
import com.bravirex.sdk_components.feature.document.fragment.ProofOfResidenceHintFragment;
import com.bravirex.sdk_components.feature.document.fragment.SelectDocumentFragment;
import com.bravirex.sdk_components.feature.document.fragment.SelectPorTypeFragment;
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** The document step run from the app's identity screen: choice, capture with the device camera, preview, upload. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentFlowTest {
    /**
     * A consent for MX and passports, not yet signed, whose step id consent-1 the consent test
     * expects to be sent back.
     */
    private static final Map<String, Object> CONSENT = Map.of("country", "MX", "documents", List.of("passport"),
            "isConsentSigned", false, "stepId", "consent-1");
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void bothPagesOfANationalIdAreCapturedUploadedAndTheFlowGoesOn() throws Exception {
        // Two supported countries, so the country must be picked by hand, and one group offering
        // national-id and passport, the two rows counted below.
        start(Map.of("verificationPatterns", Map.of("email", "optional"), "supportedCountries", List.of("MX", "US"),
                "documents", List.of(List.of("national-id", "passport"))));
        SelectDocumentFragment select = flow.waitFor(SelectDocumentFragment.class);
        select.requireView().findViewById(R.id.tvCountry).performClick();
        RecyclerView countries = flow.waitFor(CountryPickFragment.class).requireView().findViewById(R.id.rvCountries);
        // Rows are bound only after layout, and row returns null until then, so the test polls for
        // a row with the Mexico text.
        assertTrue(FlowTestSupport.idleUntil(() -> row(countries, "Mexico") != null));
        row(countries, "Mexico").performClick();
        // The picker returns to the select screen, which is fetched again to read the screen shown
        // now.
        select = flow.waitFor(SelectDocumentFragment.class);
        RecyclerView documents = select.requireView().findViewById(R.id.rvDocuments);
        assertTrue("the national id and the passport", FlowTestSupport.idleUntil(() -> documents.getChildCount() == 2));
        documents.getChildAt(0).performClick();   // the national id, first in the flow's list
        select.requireView().findViewById(R.id.btnContinue).performClick();

        // A national id has two pages, each going through hint, camera, preview and upload.
        captureAndUpload();   // front
        captureAndUpload();   // back
        // The optional e-mail step comes after the document.
        flow.waitFor(EmailSubmissionFragment.class);

        List<Map<?, ?>> pages = uploaded("document-photo");
        assertEquals(2, pages.size());
        // Uploads are recorded in order, so the front page comes first.
        assertEquals(List.of("front", "back"), pages.stream().map(p -> p.get("page")).collect(Collectors.toList()));
        assertEquals("national-id", pages.get(1).get("type"));
        assertEquals("MX", pages.get(1).get("country"));
        // Checks the first two bytes of every media body against 0xff 0xd8, the JPEG
        // start-of-image marker.
        assertTrue("the stand-in camera's JPEGs were sent",
                flow.server.media().stream().allMatch(m -> (m[0] & 0xff) == 0xff && (m[1] & 0xff) == 0xd8));
    }

    @Test
    public void anUnreadablePageShowsItsErrorScreenAndTheRetakeIsUploaded() throws Exception {
        start(Map.of("verificationPatterns", Map.of("email", "none"), "supportedCountries", List.of("MX"),
                "documents", List.of(List.of("national-id"))));
        chooseOnlyDocument();
        // Armed after the document is chosen and before the shot, so the front page's upload is
        // the one refused.
        flow.server.rejectNext("document-photo", "documentPhoto.badText");
        captureAndUpload();

        BaseErrorFragment error = flow.waitFor(BaseErrorFragment.class);
        TextView title = error.requireView().findViewById(R.id.errorComponent).findViewById(R.id.tvTitle);
        // The badText code must put its own title on the error component.
        assertEquals(error.getString(R.string.metamap_label_document_badText_error_title), title.getText().toString());
        // The error's primary button returns to the preview, where retry opens the camera again.
        error.requireView().findViewById(R.id.errorComponent).findViewById(R.id.btnPrimary).performClick();
        flow.waitFor(DocumentPreviewFragment.class).requireView().findViewById(R.id.ivRetryCTA).performClick();
        capture();
        // The retake is uploaded straight from its preview, with no new hint in between.
        flow.waitFor(DocumentPreviewFragment.class).requireView().findViewById(R.id.ivUploadCTA).performClick();

        // Reaching the back page's hint shows that the retake was accepted.
        DocumentHintFragment backHint = flow.waitFor(DocumentHintFragment.class);
        assertEquals(backHint.getString(R.string.metamap_label_back_side),
                ((TextView) backHint.requireView().findViewById(R.id.tvDocumentSide)).getText().toString());
        // Both the refused upload and the retake carry data, so two are counted.
        assertEquals(2, uploaded("document-photo").size());
    }

    @Test
    public void aProofOfResidenceIsUploadedWithTheTypeTheUserPickedAndNeedsNoConsent() throws Exception {
        // additionalConsent is on, yet a proof of residency alone must not bring up the consent
        // screen.
        start(Map.of("verificationPatterns", Map.of("email", "none", "additionalConsent", true), "supportedCountries", List.of("MX"),
                "documents", List.of(List.of("proof-of-residency")), "consents", List.of(CONSENT)));
        chooseOnlyDocument();
        SelectPorTypeFragment type = flow.waitFor(SelectPorTypeFragment.class);
        ((Spinner) type.requireView().findViewById(R.id.spinnerProofOfOptionList)).setSelection(1);
        // Idle so the spinner's choice of position 1 takes effect before Next; the upload must
        // then carry subtype bank-statement.
        shadowOf(Looper.getMainLooper()).idle();
        type.requireView().findViewById(R.id.btnNext).performClick();
        // A proof of residency has its own hint and only one page.
        flow.waitFor(ProofOfResidenceHintFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
        capture();
        flow.waitFor(DocumentPreviewFragment.class).requireView().findViewById(R.id.ivUploadCTA).performClick();

        flow.waitFor(VerificationSuccessFragment.class);
        List<Map<?, ?>> pages = uploaded("document-photo");
        assertEquals(1, pages.size());
        assertEquals("proof-of-residency", pages.get(0).get("type"));
        assertEquals("bank-statement", pages.get(0).get("subtype"));
        // requests() covers every request, so no additional-consent input may appear at all.
        assertTrue("no identity document, so no consent asked", flow.server.requests().stream()
                .noneMatch(r -> "additional-consent".equals(r.get("input"))));
    }

    @Test
    public void theAdditionalConsentIsAskedAfterAnIdentityDocumentAndSent() throws Exception {
        start(Map.of("verificationPatterns", Map.of("email", "none", "additionalConsent", true),
                "supportedCountries", List.of("MX"), "documents", List.of(List.of("passport")),
                "consents", List.of(CONSENT)));
        chooseOnlyDocument();
        captureAndUpload();

        DocumentConsentFragment consentScreen = flow.waitFor(DocumentConsentFragment.class);
        View accept = consentScreen.requireView().findViewById(R.id.btnActionPrimary);
        // The accept button starts disabled.
        assertTrue("accepting needs the box ticked", !accept.isEnabled());
        ((CheckBox) consentScreen.requireView().findViewById(R.id.cbUserConsent)).setChecked(true);
        // Ticking the box is what enables accept, so the click is only valid after it.
        accept.performClick();

        flow.waitFor(VerificationSuccessFragment.class);
        Map<?, ?> sent = flow.server.requests().stream().filter(r -> "additional-consent".equals(r.get("input")))
                .findFirst().orElseThrow();
        // The consent's step id travels under body, then data, then stepId of the consent request.
        assertEquals("consent-1", ((Map<?, ?>) ((Map<?, ?>) sent.get("body")).get("data")).get("stepId"));
    }

    @Test
    public void aBrazilianNationalIdAsksForTheCpfOnceAndSendsItWithBothPages() throws Exception {
        // A BR national id brings the CPF screen in after the front page.
        start(Map.of("verificationPatterns", Map.of("email", "none"), "supportedCountries", List.of("BR"),
                "documents", List.of(List.of("national-id"))));
        chooseOnlyDocument();
        // The front page is done step by step because the CPF screen comes between its upload and
        // the back page.
        flow.waitFor(DocumentHintFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
        capture();
        flow.waitFor(DocumentPreviewFragment.class).requireView().findViewById(R.id.ivUploadCTA).performClick();
        CpfEntryFragment cpf = flow.waitFor(CpfEntryFragment.class);
        ((TextView) cpf.requireView().findViewById(R.id.etCpf)).setText("529.982.247-25");
        // Idle so the entered number is seen by the screen before submit.
        shadowOf(Looper.getMainLooper()).idle();
        cpf.requireView().findViewById(R.id.btnSkipSubmit).performClick();

        captureAndUpload();   // the back page goes from its preview straight to the upload
        flow.waitFor(VerificationSuccessFragment.class);
        List<Map<?, ?>> pages = uploaded("document-photo");
        assertEquals(2, pages.size());
        // Both pages carry the same CPF as a JSON metadata string, so it is asked for once and
        // reused.
        for (Map<?, ?> page : pages) assertEquals("{\"value\":\"529.982.247-25\"}", page.get("metadata"));
    }

    @Test
    public void aUsNationalIdNeedsItsStateBeforeTheCapture() throws Exception {
        start(Map.of("verificationPatterns", Map.of("email", "none"), "supportedCountries", List.of("US"),
                "documents", List.of(List.of("national-id"))));
        chooseOnlyDocument();
        // A US national id opens the country screen, where a state must be chosen first.
        SelectCountryFragment country = flow.waitFor(SelectCountryFragment.class);
        assertTrue("no state yet", !country.requireView().findViewById(R.id.btnActionPrimary).isEnabled());
        country.requireView().findViewById(R.id.tvCountryRegion).performClick();
        StateProvincePickFragment states = flow.waitFor(StateProvincePickFragment.class);
        ((TextView) states.requireView().findViewById(R.id.etSearchCountry)).setText("Texas");
        // The search filters the state list, so the Texas row gets bound.
        RecyclerView list = states.requireView().findViewById(R.id.rvCountries);
        assertTrue(FlowTestSupport.idleUntil(() -> row(list, "Texas") != null));
        row(list, "Texas").performClick();
        country = flow.waitFor(SelectCountryFragment.class);
        // Enabled now that a state has been picked.
        country.requireView().findViewById(R.id.btnActionPrimary).performClick();

        captureAndUpload();
        flow.waitFor(DocumentHintFragment.class);   // the back page's hint
        Map<?, ?> front = uploaded("document-photo").get(0);
        assertEquals("US", front.get("country"));
        // The picked state is sent with the front page as region TX.
        assertEquals("TX", front.get("region"));
    }

    /** The stand-in's flow, started from the host screen up to the first step. */
    private void start(Map<String, Object> flowMap) throws Exception {
        // The field is set first so tearDown can stop the session even if a later step throws.
        flow = FlowTestSupport.start(flowMap);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        flow.startFromHost();
        flow.waitFor(StartVerificationFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
    }

    /** With one country the screen picks it itself; the flow's one document is chosen. */
    private void chooseOnlyDocument() throws InterruptedException {
        SelectDocumentFragment select = flow.waitFor(SelectDocumentFragment.class);
        RecyclerView documents = select.requireView().findViewById(R.id.rvDocuments);
        // Exactly one row is waited for; a flow offering more documents fails this assert.
        assertTrue(FlowTestSupport.idleUntil(() -> documents.getChildCount() == 1));
        documents.getChildAt(0).performClick();
        select.requireView().findViewById(R.id.btnContinue).performClick();
    }

    /** From a page's hint: the camera's shot, previewed, uploaded. */
    private void captureAndUpload() throws InterruptedException {
        flow.waitFor(DocumentHintFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();
        capture();
        flow.waitFor(DocumentPreviewFragment.class).requireView().findViewById(R.id.ivUploadCTA).performClick();
    }

    private void capture() throws InterruptedException {
        DocumentCameraFragment camera = flow.waitFor(DocumentCameraFragment.class);
        shadowOf(Looper.getMainLooper()).idle();   // the camera binds once its view is laid out
        // Tapping capture after the idle means the camera is bound when the shot is taken.
        camera.requireView().findViewById(R.id.ivActionCaptureImage).performClick();
    }

    private List<Map<?, ?>> uploaded(String inputId) {
        // Only requests carrying a data map count, each returned as that map, in the order the
        // server recorded them.
        return flow.server.requests().stream().filter(r -> inputId.equals(r.get("input")) && r.get("data") != null)
                .map(r -> (Map<?, ?>) r.get("data")).collect(Collectors.toList());
    }

    /**
     * Returns the first bound row holding a TextView whose text equals text, or null; only rows
     * currently laid out are searched, so callers poll.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView t : FlowTestSupport.findAll(list.getChildAt(i), TextView.class)) {
                if (text.contentEquals(t.getText())) return list.getChildAt(i);
            }
        }
        return null;
    }
}
