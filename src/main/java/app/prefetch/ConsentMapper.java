/*
 * Maps the consent list of a create-verification response to ConsentData objects, one per consent,
 * in the same order. A null consent list yields null rather than an empty list, so callers must
 * handle both. The third ConsentData argument is always false here.
 */
package app.prefetch;

import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData;
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.Consent;
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentMapper {
    public static final List<ConsentData> toConsentData(CreateVerificationResponse createVerificationResponse) {
        Intrinsics.checkNotNullParameter(createVerificationResponse, "<this>");
        List<Consent> consents = createVerificationResponse.getConsents();
        if (consents != null) {
            // The capacity matches the input size, since the consents are a List.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(consents, 10));
            Iterator<Consent> it = consents.iterator();
            while (it.hasNext()) {
                Consent next = it.next();
                String country = next.getCountry();
                // A null country throws here and aborts the whole mapping instead of skipping the
                // entry. A null step id below does the same.
                Intrinsics.checkNotNull(country);
                List<String> documents = next.getDocuments();
                // Missing documents are the one field that is tolerated; they become an empty
                // list.
                if (documents == null) {
                    documents = CollectionsKt.emptyList();
                }
                String stepId = next.getStepId();
                Intrinsics.checkNotNull(stepId);
                arrayList.add(new ConsentData(country, documents, false, stepId));
            }
            return arrayList;
        }
        return null;
    }
}
