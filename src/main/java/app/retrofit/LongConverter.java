package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class LongConverter implements f_2<b0_2, Long> {
    static final LongConverter INSTANCE = new LongConverter();

	@Override
	public Long a(b0_2 body) {
        // Spaces, decimals or a trailing L suffix all throw NumberFormatException.
        return Long.valueOf(body.h());
    }
}
