package app.prefetch;

import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData;
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.Consent;
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import sj.o_2;

public final class ConsentMapper {
    /**
     * Maps each consent to one ConsentData in the same order. Null consents give null, not an
     * empty list.
     */
    public static final List<ConsentData> toConsentData(CreateVerificationResponse createVerificationResponse) {
        o_2.e(createVerificationResponse, "<this>");
        List<Consent> consents = createVerificationResponse.getConsents();
        if (consents != null) {
            ArrayList arrayList = new ArrayList(CollectionsKt.t(consents, 10));
            Iterator<Consent> it = consents.iterator();
            while (it.hasNext()) {
                Consent next = it.next();
                String country = next.getCountry();
                o_2.c(country);
                List<String> documents = next.getDocuments();
                // A missing document list is replaced rather than passed on as null.
                if (documents == null) {
                    documents = CollectionsKt.j();
                }
                String stepId = next.getStepId();
                o_2.c(stepId);
                // The third argument is always false for freshly mapped consents.
                arrayList.add(new ConsentData(country, documents, false, stepId));
            }
            return arrayList;
        }
        return null;
    }
}
