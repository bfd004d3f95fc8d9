package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class FloatConverter implements f_2<b0_2, Float> {
    static final FloatConverter INSTANCE = new FloatConverter();

	@Override
	public Float a(b0_2 body) {
        // Parsed like a double but rounded to float precision, and bad text throws.
        return Float.valueOf(body.h());
    }
}
