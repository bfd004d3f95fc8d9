package app.retrofit;

import tl.f_2;

import wk.v_2;
import wk.z_2;

final class ToStringConverter<T> implements f_2<T, z_2> {
    static final ToStringConverter<Object> INSTANCE = new ToStringConverter<>();
    private static final v_2 PLAIN_TEXT_MEDIA_TYPE = v_2.e("text/plain; charset=UTF-8");

    private ToStringConverter() {
    }

    @Override // tl.f_2
    public z_2 a(T t) {
        // A null value becomes the text null, and the body gets the plain-text UTF-8 media type.
        return z_2.c(PLAIN_TEXT_MEDIA_TYPE, String.valueOf(t));
    }
}
