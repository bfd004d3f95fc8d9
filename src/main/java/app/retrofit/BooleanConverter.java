/*
 * Parses the whole response body as a Boolean. Only "true", in any letter case, gives true; any
 * other text gives false.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class BooleanConverter implements Converter<ResponseBody, Boolean> {
    static final BooleanConverter INSTANCE = new BooleanConverter();

	@Override
	public Boolean convert(ResponseBody body) throws IOException {
        return Boolean.valueOf(body.string());
    }
}
