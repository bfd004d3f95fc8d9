/*
 * Turns a string into a fixed response body by encoding it once, at construction, with the content
 * type's charset. bytes() and the length then reuse that single encoded array.
 */
package app.http.content;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import io.ktor.http.ContentType;
import io.ktor.http.HttpStatusCode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextContent extends ContentBase.BytesContent {
    private final byte[] encodedBytes;
    private final String text;
    private final ContentType contentType;
    private final HttpStatusCode status;

    public TextContent(String text, ContentType contentType, HttpStatusCode httpStatusCode) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Unlike the byte array body, the content type must be non-null, because the charset is
        // read from it.
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.text = text;
        this.contentType = contentType;
        this.status = httpStatusCode;
        // Charset taken from the content type. When none is named, the fallback UTF-8 is used.
        Charset charset = io.ktor.http.ContentTypesKt.charset(getContentType());
        charset = charset == null ? kotlin.text.Charsets.UTF_8 : charset;
        byte[] encoded = null;
        // UTF-8 takes the library's direct string encoder; any other charset goes through a fresh
        // CharsetEncoder over the whole string, from index 0 to text.length().
        if (Intrinsics.areEqual(charset, kotlin.text.Charsets.UTF_8)) {
            encoded = StringsKt.encodeToByteArray(text);
        } else {
            CharsetEncoder encoder = charset.newEncoder();
            Intrinsics.checkNotNullExpressionValue(encoder, "charset.newEncoder()");
            encoded = io.ktor.utils.io.charsets.CharsetJVMKt.encodeToByteArray(encoder, text, 0, text.length());
        }
        this.encodedBytes = encoded;
    }

    /**
     * Only bit 4 is honoured, and it drops the status; the content type has no default and stays
     * required.
     */
    public TextContent(String text, ContentType contentType, HttpStatusCode httpStatusCode, int defaultsMask, DefaultConstructorMarker marker) {
        this(text, contentType, (defaultsMask & 4) != 0 ? null : httpStatusCode);
    }

    @Override // app.http.content.ContentBase
    public ContentType getContentType() {
        return this.contentType;
    }

    @Override // app.http.content.ContentBase
    public HttpStatusCode getStatus() {
        return this.status;
    }

    @Override // app.http.content.ContentBase.BytesContent
    public byte[] bytes() {
        return this.encodedBytes;
    }

    @Override // app.http.content.ContentBase
    public Long getContentLength() {
        // Counts encoded bytes, not characters: "é" is one char but two bytes in UTF-8, so its
        // length is 2.
        return Long.valueOf(this.encodedBytes.length);
    }

    public String toString() {
        // Shows at most the first 30 characters of the text, so long bodies keep the string short.
        return "TextContent[" + getContentType() + "] \"" + StringsKt.take(this.text, 30) + '\"';
    }
}
