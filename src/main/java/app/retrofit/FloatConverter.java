/*
 * Parses the whole response body with Float.valueOf, which rounds to float precision. For example,
 * "0.1" becomes the nearest float value.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class FloatConverter implements Converter<ResponseBody, Float> {
    static final FloatConverter INSTANCE = new FloatConverter();

	@Override
	public Float convert(ResponseBody body) throws IOException {
        return Float.valueOf(body.string());
    }
}
