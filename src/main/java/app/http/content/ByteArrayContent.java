/*
 * Holds a ready byte array as a response body with an optional content type and status; its length
 * is known up front because it is the array's own size.
 */
package app.http.content;

import io.ktor.http.ContentType;
import io.ktor.http.HttpStatusCode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayContent extends ContentBase.BytesContent {
    private final byte[] data;
    private final ContentType contentType;
    private final HttpStatusCode status;

    public ByteArrayContent(byte[] bytes, ContentType contentType, HttpStatusCode httpStatusCode) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        this.data = bytes;
        this.contentType = contentType;
        this.status = httpStatusCode;
    }

    /**
     * Defaults bridge: bit 2 of the mask drops the content type and bit 4 drops the status, so
     * mask 6 yields neither.
     */
    public ByteArrayContent(byte[] bytes, ContentType contentType, HttpStatusCode httpStatusCode, int defaultsMask, DefaultConstructorMarker marker) {
        this(bytes, (defaultsMask & 2) != 0 ? null : contentType, (defaultsMask & 4) != 0 ? null : httpStatusCode);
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
        // Returns the very array given to the constructor, so changes made to that array later
        // show in the body.
        return this.data;
    }

    @Override // app.http.content.ContentBase
    public Long getContentLength() {
        return Long.valueOf(this.data.length);
    }
}
