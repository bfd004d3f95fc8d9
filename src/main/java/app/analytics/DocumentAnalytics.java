/*
 * Converts a DocPage into a DocumentAnalyticsData event and returns null when the page or its
 * document is missing. The event always carries the page index, document type and region. It adds
 * a custom-document name and page count, a proof-of-residency type value and country details only
 * when the document supplies them.
 */
package app.analytics;

import com.bravirex.sdk_components.analytics.events.document.DocumentCountryAnalyticsData;
import com.bravirex.sdk_components.common.models.clean.Country;
import com.bravirex.sdk_components.common.models.clean.CustomDoc;
import com.bravirex.sdk_components.common.models.clean.DocPage;
import com.bravirex.sdk_components.common.models.clean.Document;
import com.bravirex.sdk_components.common.models.clean.PorType;
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency;

import events.DocumentAnalyticsData;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class DocumentAnalytics {

    public static final DocumentAnalyticsData toAnalyticsEvent(DocPage<?> docPage) {
        Document document = docPage == null ? null : docPage.getDocument();
        if (document == null) {
            return null;
        }
        // Holds the proof-of-residency type value; it stays null for every other kind of document,
        // or when the type is absent.
        String str = null;
        // Only custom documents carry the extra pair of values; others report nulls.
        Pair pair;
        if (document instanceof CustomDoc) {
            CustomDoc customDoc = (CustomDoc) document;
            // The page count stands for the position data of the custom document.
            pair = TuplesKt.to(customDoc.getName(), customDoc.getPages());
        } else {
            pair = TuplesKt.to(null, null);
        }
        String customDocName = (String) pair.getFirst();
        Integer customDocPosition = (Integer) pair.getSecond();
        Country country = document.getCountry();
        // Country data is optional. The last flag tells whether the country has document subtypes.
        DocumentCountryAnalyticsData documentCountryAnalyticsData = country == null ? null : new DocumentCountryAnalyticsData(country.getCode(), country.getName(), country.getBillingCountryCode(), country.hasSubtypes());
        if (document instanceof ProofOfResidency) {
            PorType porType = ((ProofOfResidency) document).getPorType();
            str = porType == null ? null : porType.getValue();
        }
        // Example: a CustomDoc named "Lease" with 3 pages and no country yields customDocName
        // "Lease", customDocPosition 3, a null proof-of-residency value and null country data.
        return new DocumentAnalyticsData(docPage.getIndex(), document.getDocumentType(), customDocName, customDocPosition, str, document.getRegion(), documentCountryAnalyticsData);
    }
}
