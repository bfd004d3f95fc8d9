/*
 * Parses the whole response body as a Short. Text that is not a number, or outside -32768 to
 * 32767, throws NumberFormatException.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class ShortConverter implements Converter<ResponseBody, Short> {
    static final ShortConverter INSTANCE = new ShortConverter();

	@Override
	public Short convert(ResponseBody body) throws IOException {
        return Short.valueOf(body.string());
    }
}
