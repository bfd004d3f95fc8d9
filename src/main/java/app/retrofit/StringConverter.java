package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class StringConverter implements f_2<b0_2, String> {
    static final StringConverter INSTANCE = new StringConverter();

	@Override
	public String a(b0_2 body) {
        // The body text is returned as is, with no trimming or parsing.
        return body.h();
    }
}
