/*
 * Runs the e-signature step end to end against the test back end with two one-page PDFs. It checks
 * that Next and Sign stay disabled until each document has been scrolled to its end, and that only
 * the last document offers the name field and Sign. The PDFs are built by hand in onePagePdf and
 * registered with the server under each URL's location value. The two shadows replace PdfRenderer
 * and its Page, so the SDK's viewer can count and size pages without native code. shownDocument
 * waits until the child fragment for an index is resumed and shows its single page. The final
 * check reads the recorded e-signature input.
 */
package com.bravirex.sdk_components.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.FlowTestSupport;
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment;
import com.bravirex.sdk_components.feature.esign.SignDocFragment;
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;

/**
 * The e-signature step: each document is downloaded and shown; the user reads it and goes on with Next, and on the
 * last one types a name and signs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ESignFlowTest.PlainPdfRenderer.class, ESignFlowTest.PlainPdfPage.class})
public class ESignFlowTest {
    private FlowTestSupport flow;

    @After
    public void tearDown() {
        if (flow != null) flow.stop();
    }

    @Test
    public void twoDocumentsAreReadAndTheLastIsSigned() throws Exception {
        // The template names come back, in this order, as the keys of the signed fields checked at
        // the end of the test.
        flow = FlowTestSupport.start(Map.of(
                "verificationPatterns", Map.of("email", "none", "electronicSignature", true),
                "electronicSignature", Map.of("templates", Map.of("templateNames", List.of("terms", "privacy"),
                        "documents", List.of(Map.of("originalDocument", Map.of("url", "http://host/file?location=terms-1")),
                                Map.of("originalDocument", Map.of("url", "http://host/file?location=privacy-1")))))));
        // Each key equals the location parameter of a document URL above.
        flow.server.putFile("terms-1", onePagePdf());
        flow.server.putFile("privacy-1", onePagePdf());
        flow.startFromHost();
        flow.waitFor(StartVerificationFragment.class).requireView().findViewById(R.id.btnActionPrimary).performClick();

        // Child fragments are tagged with their index as a string, so "0" is the first document.
        View first = shownDocument("0");
        assertFalse("no signing on the first document", first.findViewById(R.id.btnSign).isShown() || first.findViewById(R.id.etName).isShown());
        assertTrue(first.findViewById(R.id.btnNext).isShown());
        assertFalse("next waits for the document to be read", first.findViewById(R.id.btnNext).isEnabled());
        // Scrolling by far more than one page's height reaches the end of the list; the
        // RecyclerView is already laid out, since shownDocument waited for its child.
        first.<RecyclerView>findViewById(R.id.rvPdf).scrollBy(0, 10_000); // read to the end
        // The button is enabled asynchronously, so it is polled with the looper running rather
        // than checked at once.
        assertTrue("next is allowed", FlowTestSupport.idleUntil(() -> first.findViewById(R.id.btnNext).isEnabled()));
        first.findViewById(R.id.btnNext).performClick();

        View sign = shownDocument("1");
        assertFalse("no next on the last document", sign.findViewById(R.id.btnNext).isShown());
        assertTrue(sign.findViewById(R.id.etName).isShown());
        assertFalse("signing waits for the document to be read", sign.findViewById(R.id.btnSign).isEnabled());
        sign.<RecyclerView>findViewById(R.id.rvPdf).scrollBy(0, 10_000);
        ((TextView) sign.findViewById(R.id.etName)).setText("Ana Lopez");
        assertTrue("signing is allowed", FlowTestSupport.idleUntil(() -> sign.findViewById(R.id.btnSign).isEnabled()));
        sign.findViewById(R.id.btnSign).performClick();

        flow.waitFor(VerificationSuccessFragment.class);
        // Only inputs with the id e-signature are kept; a single entry shows that the first
        // document's Next sent none of that id.
        List<Map<String, Object>> inputs = flow.server.inputs().stream().filter(i -> "e-signature".equals(i.get("id"))).toList();
        assertEquals("one e-signature input, sent from the last document", 1, inputs.size());
        assertEquals(200, inputs.get(0).get("status"));
        Map<?, ?> data = (Map<?, ?>) inputs.get(0).get("data");
        assertEquals("Ana Lopez", data.get("signer"));
        assertEquals(List.of("terms", "privacy"),
                ((List<?>) data.get("fields")).stream().map(f -> ((Map<?, ?>) f).get("key")).toList());
    }

    /** The document page of that index once its PDF is shown. */
    private View shownDocument(String index) throws InterruptedException {
        // Each part of the condition guards the next: the screen may be null between screens, the
        // tag may find another fragment type or nothing, and the view exists only once created. A
        // child count of 1 means the PDF's single page has been bound to the list.
        assertTrue("document " + index + " is shown", FlowTestSupport.idleUntil(() -> flow.screen() != null
                && flow.screen().getChildFragmentManager().findFragmentByTag(index) instanceof SignDocFragment doc
                && doc.isResumed() && doc.getView() != null
                && ((RecyclerView) doc.getView().findViewById(R.id.rvPdf)).getChildCount() == 1));
        // Looked up again rather than reused, since the pattern variable doc exists only inside
        // the lambda.
        return flow.screen().getChildFragmentManager().findFragmentByTag(index).requireView();
    }

    /** A one-page PDF (an empty page), its cross-reference table at the right offsets. */
    private static byte[] onePagePdf() {
        // A catalog, a page tree with one kid, and a page whose MediaBox of 0 0 300 400 is also
        // where PlainPdfRenderer's pattern reads the 300 by 400 size from.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the free-list head that every xref table starts with; the subsection "0 4"
        // covers it plus the three objects.
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is appended, so it points at "1 0 obj" and so
            // on. Ten digits, space, five-digit generation, space, n, space and newline make each
            // entry the 20 bytes the PDF format requires.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must hold the byte offset of the xref keyword; all the content is ASCII, so
        // string length equals byte length.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Robolectric cannot run PdfRenderer (SDK 35 detaches the descriptor through libcore's FileDescriptor.getOwnerId$,
     * absent on the JVM, then needs the native pdfium): this reads the page count and sizes from the file the SDK
     * opened, and draws pages blank, as the test's empty pages are.
     */
    @Implements(PdfRenderer.class)
    public static class PlainPdfRenderer {
        /**
         * One {width, height} pair per page, in the order the pages appear in the file.
         */
        private final List<int[]> pages = new ArrayList<>();

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // ISO-8859-1 maps every byte to exactly one char, so the regex can scan the raw file
            // whatever bytes it holds.
            String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            // The \b keeps /Pages from matching, and [^>]* keeps the search inside one dictionary.
            // Only MediaBoxes starting at 0 0 are recognised; for example, "/MediaBox [0 0 300
            // 400]" gives width 300 and height 400.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b[^>]*/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").matcher(pdf);
            while (page.find()) pages.add(new int[] {Integer.parseInt(page.group(1)), Integer.parseInt(page.group(2))});
        }

        @Implementation
        protected int getPageCount() { return pages.size(); }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Created through Shadow.newInstance with a null renderer, which the shadow
            // constructor ignores. The size is then put on the page's shadow for getWidth and
            // getHeight; an index past the page count throws from pages.get.
            PdfRenderer.Page page = Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[] {PdfRenderer.class, int.class},
                    new Object[] {null, index});
            ((PlainPdfPage) Shadow.extract(page)).size = pages.get(index);
            return page;
        }

        @Implementation
        protected void close() {}
    }

    @Implements(PdfRenderer.Page.class)
    public static class PlainPdfPage {
        /**
         * Set only by PlainPdfRenderer.openPage right after creation; getWidth and getHeight
         * depend on it.
         */
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {}

        @Implementation
        protected int getWidth() { return size[0]; }

        @Implementation
        protected int getHeight() { return size[1]; }

        /**
         * The bitmap is left as given, which matches the test's empty pages.
         */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {}

        @Implementation
        protected void close() {}
    }
}
