package app.prefetch;

import android.util.Base64;

import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.IdTokenResponse;
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse;

import hk.i_2;

import kotlin.text.Regex;

import kotlinx.serialization.json.JsonElement;

import sj.o_2;
import sj.s_2;

public final class IdTokenDecoder {
    public static final IdTokenResponse decodeIdToken(NewAuthorizationTokenResponse newAuthorizationTokenResponse, mk.a_2 jsonCodec) {
        o_2.e(newAuthorizationTokenResponse, "<this>");
        o_2.e(jsonCodec, "json");
        // Index 1 takes the second dot-separated segment of the token, and flag 8 is URL_SAFE. A
        // token without a dot fails here.
        byte[] decode = Base64.decode((String) new Regex("\\.").g(newAuthorizationTokenResponse.getIdToken(), 0).get(1), 8);
        o_2.d(decode, "byteArray");
        JsonElement element = jsonCodec.j(new String(decode, bk.a_2.b));
        // The text is parsed into a JSON element first, then decoded into IdTokenResponse.
        return (IdTokenResponse) jsonCodec.f(i_2.b(jsonCodec.a(), s_2.j(IdTokenResponse.class)), element);
    }
}
