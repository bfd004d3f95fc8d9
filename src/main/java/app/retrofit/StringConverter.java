/*
 * Returns the whole response body as text, decoded with the charset named in its content type, or
 * UTF-8 if none is named.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class StringConverter implements Converter<ResponseBody, String> {
    static final StringConverter INSTANCE = new StringConverter();

	@Override
	public String convert(ResponseBody body) throws IOException {
        return body.string();
    }
}
