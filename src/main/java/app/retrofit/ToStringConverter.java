/*
 * Turns any value into a plain-text UTF-8 request body holding String.valueOf of it. A null value
 * becomes the text "null". One shared untyped instance serves every type.
 */
package app.retrofit;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class ToStringConverter<T> implements Converter<T, RequestBody> {
    static final ToStringConverter<Object> INSTANCE = new ToStringConverter<>();
    private static final MediaType PLAIN_TEXT_MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    private ToStringConverter() {
    }

    @Override // retrofit2.Converter
    public RequestBody convert(T t) {
        return RequestBody.create(PLAIN_TEXT_MEDIA_TYPE, String.valueOf(t));
    }
}
