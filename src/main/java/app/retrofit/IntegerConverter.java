/*
 * Parses the whole response body as a base-10 Integer. Whitespace, a decimal point or a value
 * outside the int range throws NumberFormatException.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class IntegerConverter implements Converter<ResponseBody, Integer> {
    static final IntegerConverter INSTANCE = new IntegerConverter();

	@Override
	public Integer convert(ResponseBody body) throws IOException {
        return Integer.valueOf(body.string());
    }
}
