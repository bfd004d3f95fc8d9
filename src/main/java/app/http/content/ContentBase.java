/*
 * Base of the response body types, with five nested shapes: whole byte array, readable channel, no
 * body, protocol upgrade and writer into a channel. Every getter here defaults to null, or to
 * empty headers, so a subclass overrides only what it knows. Per-body properties live in an
 * attribute map that is created only on the first non-null write.
 */
package app.http.content;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HttpStatusCode;
import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;
import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.ByteWriteChannel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import io.ktor.util.AttributesJvmKt;

import kotlin.ranges.LongRange;

public abstract class ContentBase {
    /**
     * Null until setProperty stores a non-null value; getProperty treats null as having no
     * properties at all.
     */
    private Attributes attributes;

    public static abstract class BytesContent extends ContentBase {
        public abstract byte[] bytes();

        public BytesContent() {
            super(null);
        }
    }

    public static abstract class ChannelContent extends ContentBase {
        public ChannelContent() {
            super(null);
        }

        public abstract ByteReadChannel readFrom();

        public ByteReadChannel readFrom(LongRange range) {
            Intrinsics.checkNotNullParameter(range, "range");
            throw null;
        }
    }

    public static abstract class EmptyContent extends ContentBase {
        public EmptyContent() {
            super(null);
        }
    }

    public static abstract class UpgradeContent extends ContentBase {
        public UpgradeContent() {
            super(null);
        }

        /**
         * Suspending hook that receives the connection's input and output channels and both
         * coroutine contexts, and completes with a Job.
         */
        public abstract Object upgrade(ByteReadChannel byteReadChannel, ByteWriteChannel byteWriteChannel, CoroutineContext engineContext, CoroutineContext userContext, Continuation<? super Job> continuation);

        /**
         * Final, so every upgrade body answers with 101 Switching Protocols whatever the subclass
         * does.
         */
        @Override // app.http.content.ContentBase
        public final HttpStatusCode getStatus() {
            return HttpStatusCode.Companion.getSwitchingProtocols();
        }
    }

    public static abstract class WriteChannelContent extends ContentBase {
        public WriteChannelContent() {
            super(null);
        }

        public abstract Object writeTo(ByteWriteChannel byteWriteChannel, Continuation<? super Unit> continuation);
    }

    /**
     * The nested shapes reach this through the marker constructor below, passing null; the marker
     * carries no value and is ignored.
     */
    private ContentBase() {
    }

    public ContentBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ContentType getContentType() {
        return null;
    }

    public Long getContentLength() {
        return null;
    }

    /**
     * Returns null both when the key is absent and when no property was ever set.
     */
    public <T> T getProperty(AttributeKey<T> attributeKey) {
        Intrinsics.checkNotNullParameter(attributeKey, "key");
        Attributes attributes = this.attributes;
        if (attributes != null) {
            return (T) attributes.getOrNull(attributeKey);
        }
        return null;
    }

    public <T> void setProperty(AttributeKey<T> attributeKey, T t) {
        Intrinsics.checkNotNullParameter(attributeKey, "key");
        // Clearing a key when no map exists is a no-op, so removals never allocate a map.
        if (t == null && this.attributes == null) {
            return;
        }
        if (t != null) {
            Attributes current = this.attributes;
            if (current == null) {
                // Created lazily as a non-concurrent attribute map on the first non-null value.
                current = AttributesJvmKt.Attributes(false);
            }
            this.attributes = current;
            current.put(attributeKey, t);
            return;
        }
        // A null value removes the key, so setProperty(key, null) is how a single property is
        // cleared.
        Attributes attributes = this.attributes;
        if (attributes != null) {
            attributes.remove(attributeKey);
        }
    }

    public Headers trailers() {
        return null;
    }

    public Headers getHeaders() {
        return Headers.Companion.getEmpty();
    }

    public HttpStatusCode getStatus() {
        return null;
    }
}
