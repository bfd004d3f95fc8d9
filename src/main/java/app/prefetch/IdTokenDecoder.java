/*
 * Reads the claims of the id token in an authorization response. It takes the second dot-separated
 * segment of the token, Base64-decodes it, parses the UTF-8 text as JSON and decodes that into
 * IdTokenResponse.
 */
package app.prefetch;

import android.util.Base64;

import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.IdTokenResponse;
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse;


import kotlin.text.Regex;

import kotlinx.serialization.json.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class IdTokenDecoder {
    public static final IdTokenResponse decodeIdToken(NewAuthorizationTokenResponse newAuthorizationTokenResponse, kotlinx.serialization.json.Json jsonCodec) {
        Intrinsics.checkNotNullParameter(newAuthorizationTokenResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        // Flag 8 is Base64.URL_SAFE, the alphabet used in these token segments. A token with no
        // dot makes get(1) throw.
        byte[] decode = Base64.decode((String) new Regex("\\.").split(newAuthorizationTokenResponse.getIdToken(), 0).get(1), 8);
        Intrinsics.checkNotNullExpressionValue(decode, "byteArray");
        JsonElement element = jsonCodec.parseToJsonElement(new String(decode, kotlin.text.Charsets.UTF_8));
        return (IdTokenResponse) jsonCodec.decodeFromJsonElement(IdTokenResponse.Companion.serializer(), element);
    }
}
