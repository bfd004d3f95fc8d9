package app.mapper;

import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig;
import com.bravirex.sdk_components.common.models.socket.response.join_room.SdkConfigResponse;

import sj.o_2;

/**
 * Static mapper that wraps the response config in an SdkConfig.
 */
public final class SdkConfigMapper {

    public static final SdkConfig toSdkConfig(SdkConfigResponse sdkConfigResponse) {
        o_2.e(sdkConfigResponse, "<this>");
        // The config is passed on as it is, without checks.
        return new SdkConfig(sdkConfigResponse.getConfig());
    }
}
