/*
 * Turns a response body of exactly one character into a Character. Any other length, including an
 * empty body, throws IOException.
 */
package app.retrofit;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class CharacterConverter implements Converter<ResponseBody, Character> {
    static final CharacterConverter INSTANCE = new CharacterConverter();

	@Override
	public Character convert(ResponseBody body) throws IOException {
        String text = body.string();
        // The length counts UTF-16 units, so a character that needs two units is rejected.
        if (text.length() != 1) {
            throw new IOException("Expected body of length 1 for Character conversion but was " + text.length());
        }
        return Character.valueOf(text.charAt(0));
    }
}
