/*
 * Parses the whole response body with Double.valueOf. It trims surrounding whitespace and accepts
 * forms such as "1e3" or "NaN".
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class DoubleConverter implements Converter<ResponseBody, Double> {
    static final DoubleConverter INSTANCE = new DoubleConverter();

	@Override
	public Double convert(ResponseBody body) throws IOException {
        return Double.valueOf(body.string());
    }
}
