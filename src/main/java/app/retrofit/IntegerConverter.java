package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class IntegerConverter implements f_2<b0_2, Integer> {
    static final IntegerConverter INSTANCE = new IntegerConverter();

	@Override
	public Integer a(b0_2 body) {
        // Whitespace or values beyond int range throw NumberFormatException.
        return Integer.valueOf(body.h());
    }
}
