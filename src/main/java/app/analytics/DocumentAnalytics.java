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

    /**
     * Builds the analytics payload for a document page. It returns null when the page or its
     * document is null, so callers must handle a missing event.
     */
    public static final DocumentAnalyticsData toAnalyticsEvent(DocPage<?> docPage) {
        Document document = docPage == null ? null : docPage.c();
        if (document == null) {
            return null;
        }
        String str = null;
        // Only custom documents carry the extra pair of values; others report nulls.
        Pair pair;
        if (document instanceof CustomDoc) {
            CustomDoc customDoc = (CustomDoc) document;
            pair = TuplesKt.to(customDoc.c(), customDoc.d());
        } else {
            pair = TuplesKt.to(null, null);
        }
        String customDocName = (String) pair.a();
        Integer customDocPosition = (Integer) pair.b();
        Country country = document.d1();
        // Country data is optional. The last flag passed is the negation of country.e().
        DocumentCountryAnalyticsData documentCountryAnalyticsData = country == null ? null : new DocumentCountryAnalyticsData(country.a(), country.d(), country.b(), !country.e());
        // Only a proof of residency contributes a type. For any other document, or a missing type,
        // that slot stays null.
        if (document instanceof ProofOfResidency) {
            PorType porType = ((ProofOfResidency) document).c();
            str = porType == null ? null : porType.g();
        }
        return new DocumentAnalyticsData(docPage.e(), document.m0(), customDocName, customDocPosition, str, document.Q1(), documentCountryAnalyticsData);
    }
}
