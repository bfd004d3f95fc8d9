/*
 * Parses the whole response body as a Byte. Text that is not a number, or outside -128 to 127,
 * throws NumberFormatException.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class ByteConverter implements Converter<ResponseBody, Byte> {
    static final ByteConverter INSTANCE = new ByteConverter();

	@Override
	public Byte convert(ResponseBody body) throws IOException {
        return Byte.valueOf(body.string());
    }
}
