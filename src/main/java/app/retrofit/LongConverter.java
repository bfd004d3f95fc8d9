/*
 * Parses the whole response body as a base-10 Long. Whitespace, a decimal point or a value outside
 * the long range throws NumberFormatException.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class LongConverter implements Converter<ResponseBody, Long> {
    static final LongConverter INSTANCE = new LongConverter();

	@Override
	public Long convert(ResponseBody body) throws IOException {
        return Long.valueOf(body.string());
    }
}
