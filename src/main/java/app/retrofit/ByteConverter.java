package app.retrofit;

import tl.f_2;

import wk.b0_2;

final class ByteConverter implements f_2<b0_2, Byte> {
    static final ByteConverter INSTANCE = new ByteConverter();

	@Override
	public Byte a(b0_2 body) {
        // Non-numeric text or values outside -128 to 127 throw NumberFormatException.
        return Byte.valueOf(body.h());
    }
}
