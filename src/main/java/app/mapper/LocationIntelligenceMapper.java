/*
 * Wraps location accuracy parameters into a location intelligence step, passing accuracy and
 * timeout through unchanged.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData;
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep;
import com.bravirex.sdk_components.common.models.socket.response.join_room.LocationAccuracyParams;

import kotlin.jvm.internal.Intrinsics;

public final class LocationIntelligenceMapper {

    public static final LocationIntelligenceStep toLocationIntelligenceStep(LocationAccuracyParams locationAccuracyParams) {
        Intrinsics.checkNotNullParameter(locationAccuracyParams, "<this>");
        // The first LocationIntelligenceFlowData argument is always true here; only accuracy and
        // timeout come from the response.
        return new LocationIntelligenceStep(new LocationIntelligenceFlowData(true, locationAccuracyParams.getAccuracy(), locationAccuracyParams.getTimeout()));
    }
}
