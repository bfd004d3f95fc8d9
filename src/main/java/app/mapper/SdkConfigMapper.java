/*
 * Copies the config value of an SDK configuration response into a clean SdkConfig without changing
 * it.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig;
import com.bravirex.sdk_components.common.models.socket.response.join_room.SdkConfigResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SdkConfigMapper {

    public static final SdkConfig toSdkConfig(SdkConfigResponse sdkConfigResponse) {
        Intrinsics.checkNotNullParameter(sdkConfigResponse, "<this>");
        return new SdkConfig(sdkConfigResponse.getConfig());
    }
}
