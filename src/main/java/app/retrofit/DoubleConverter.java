package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class DoubleConverter implements f_2<b0_2, Double> {
    static final DoubleConverter INSTANCE = new DoubleConverter();

	@Override
	public Double a(b0_2 body) {
        // Surrounding whitespace is tolerated, but other malformed text throws
        // NumberFormatException.
        return Double.valueOf(body.h());
    }
}
