/*
 * Reduces an IP validation response to the list of allowed country strings, skipping region
 * entries whose country is null.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.ip_validation.IpValidation;
import com.bravirex.sdk_components.common.models.socket.response.join_room.AllowedRegionsCountryResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.IpValidationResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class IpValidationMapper {

    public static final IpValidation toIpValidation(IpValidationResponse ipValidationResponse) {
        Intrinsics.checkNotNullParameter(ipValidationResponse, "<this>");
        List allowedCountries = null;
        // A null region list and a list with no non-null countries both end in an empty list,
        // never null. Example: regions [{country: DE}, {country: null}] give [DE].
        Iterable<AllowedRegionsCountryResponse> allowedRegions = ipValidationResponse.getAllowedRegions();
        if (allowedRegions != null) {
            allowedCountries = new ArrayList();
            for (AllowedRegionsCountryResponse allowedRegionsCountryResponse : allowedRegions) {
                String country = allowedRegionsCountryResponse.getCountry();
                if (country != null) {
                    allowedCountries.add(country);
                }
            }
        }
        if (allowedCountries == null) {
            // emptyList covers only the null-region case. When regions exist, the mutable list
            // built above is used even if it is empty.
            allowedCountries = CollectionsKt.emptyList();
        }
        return new IpValidation(allowedCountries);
    }
}
