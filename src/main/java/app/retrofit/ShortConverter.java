package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class ShortConverter implements f_2<b0_2, Short> {
    static final ShortConverter INSTANCE = new ShortConverter();

	@Override
	public Short a(b0_2 body) {
        // Values outside -32768 to 32767 throw NumberFormatException.
        return Short.valueOf(body.h());
    }
}
