package app.retrofit;

import java.io.IOException;

import tl.f_2;

import wk.b0_2;

final class CharacterConverter implements f_2<b0_2, Character> {
    static final CharacterConverter INSTANCE = new CharacterConverter();

	@Override
	public Character a(b0_2 body) throws IOException {
        String text = body.h();
        // Empty or multi-character bodies are rejected, so only a single char is accepted.
        if (text.length() != 1) {
            throw new IOException("Expected body of length 1 for Character conversion but was " + text.length());
        }
        return Character.valueOf(text.charAt(0));
    }
}
