package app.mapper;

import com.bravirex.sdk_components.common.models.clean.Country;
import com.bravirex.sdk_components.common.models.clean.DocumentSubtype;
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse;
import com.bravirex.sdk_components.common.models.socket.response.countries.DocumentSubtypeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CountryMapper {

    public static final List<Country> toCountries(List<CountryResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Presizes the result to the list's size. collectionSizeOrDefault falls back to 10 only
        // for iterables that are not Collections, which a List never is.
        ArrayList<Country> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<CountryResponse> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toCountry(it.next()));
        }
        return arrayList;
    }

    public static final Country toCountry(CountryResponse countryResponse) {
        Intrinsics.checkNotNullParameter(countryResponse, "<this>");
        String countryCode = countryResponse.getCountryCode();
        String billingCountryCode = countryResponse.getBillingCountryCode();
        String icon = countryResponse.getIcon();
        String iconWebp = countryResponse.getIconWebp();
        List<DocumentSubtypeResponse> documentSubtypes = countryResponse.getDocumentSubtypes();
        // A null subtype list stays null instead of becoming an empty list, so callers can tell
        // absent subtypes from an empty set.
        return new Country(countryCode, billingCountryCode, icon, iconWebp, documentSubtypes != null ? toDocumentSubtypes(documentSubtypes) : null);
    }

    public static final DocumentSubtype toDocumentSubtype(DocumentSubtypeResponse documentSubtypeResponse) {
        Intrinsics.checkNotNullParameter(documentSubtypeResponse, "<this>");
        return new DocumentSubtype(documentSubtypeResponse.getId(), documentSubtypeResponse.getName());
    }

    public static final List<DocumentSubtype> toDocumentSubtypes(List<DocumentSubtypeResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Same presizing as in toCountries; the output keeps the order of the input subtypes.
        ArrayList<DocumentSubtype> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<DocumentSubtypeResponse> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toDocumentSubtype(it.next()));
        }
        return arrayList;
    }
}
