package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class BooleanConverter implements f_2<b0_2, Boolean> {
    static final BooleanConverter INSTANCE = new BooleanConverter();

	@Override
	public Boolean a(b0_2 body) {
        // Anything other than true, ignoring case, yields false rather than failing.
        return Boolean.valueOf(body.h());
    }
}
