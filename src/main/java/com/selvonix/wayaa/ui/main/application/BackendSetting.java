/*
 * install points every http and https URL opened through java.net at the back end: it registers a
 * URLStreamHandlerFactory whose Rewrite handler swaps scheme, host and port when a connection
 * opens. okHttpClient does the same for OkHttp with an interceptor. Both read the target through
 * backend(); Rewrite reads it on every connection, while an OkHttpClient keeps the value it saw
 * when it was built. Redirected connections are wrapped in TrimmedHeaders, so header values lose
 * surrounding whitespace.
 */
package com.selvonix.wayaa.ui.main.application;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The back-end setting. When the Java system property {@code wayaa.backend} is set (for example
 * {@code http://127.0.0.1:8088}), every request the app makes goes to that address instead of the
 * host written in its URL; the path and query stay. Unset, nothing changes.
 */
public final class BackendSetting {
    /**
     * Read on every backend() call, so a value changed after start-up moves the next Rewrite
     * connection, but install does nothing if the value is unset when it runs.
     */
    public static final String PROPERTY = "wayaa.backend";
    // URL's stream handler factory can be set once per JVM, and app classes may be loaded by more
    // than one class loader, so the marker lives in the system properties.
    private static final String INSTALLED = "wayaa.backend.installed";

    private BackendSetting() {
    }

    /** The back end's scheme, host and port, or null when the setting is not given. */
    public static URI backend() {
        String value = System.getProperty(PROPERTY);
        // Surrounding spaces are trimmed and a blank value counts as unset; a value URI.create
        // cannot parse throws IllegalArgumentException to the caller.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return URI.create(value.trim());
    }

    /** Sends Volley's and HttpURLConnection's requests to the back end; call once at start-up. */
    public static synchronized void install() {
        // Returns early when no back end is set, or when an earlier call already installed the
        // factory.
        if (backend() == null || System.getProperty(INSTALLED) != null) {
            return;
        }
        try {
            // URLs made before the factory keep the JDK's own handlers, which the rewrite uses.
            final URL plainHttp = new URL("http://localhost/");
            final URL plainHttps = new URL("https://localhost/");
            // http and https get a Rewrite whose own handler matches their protocol; every other
            // protocol returns null and keeps the JDK default.
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new Rewrite(plainHttp, plainHttp, plainHttps)
                    : "https".equals(protocol) ? new Rewrite(plainHttps, plainHttp, plainHttps) : null);
            // The marker is set only after the factory call succeeded, so after a failure a later
            // call may try again.
            System.setProperty(INSTALLED, "true");
        } catch (MalformedURLException | Error e) {
            // setURLStreamHandlerFactory throws an Error when a factory is already set in this
            // JVM; it is logged here and not rethrown.
            Log.e("BackendSetting", "could not point requests at " + backend() + ": " + e);
        }
    }

    /** An OkHttpClient whose requests go to the back end when the setting is given. */
    public static OkHttpClient okHttpClient() {
        final URI backend = backend();
        if (backend == null) {
            return new OkHttpClient();
        }
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme(backend.getScheme()).host(backend.getHost())
                    .port(backend.getPort() < 0 ? ("https".equals(backend.getScheme()) ? 443 : 80) : backend.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    /** The back end's address + path + query, with characters a URI may not hold percent-encoded. */
    static URL target(URL original, URI backend, URL plainHttp, URL plainHttps) throws MalformedURLException {
        // Rebuilds path plus query byte by byte from their UTF-8 form: ASCII letters, digits and
        // the listed characters stay, and everything else becomes %XX, so a space becomes %20 and
        // é becomes %C3%A9. The percent sign is kept, so text that is already encoded is not
        // encoded twice.
        StringBuilder file = new StringBuilder();
        for (byte b : original.getFile().getBytes(StandardCharsets.UTF_8)) {
            // b & 0xff turns the signed byte into 0 to 255, and bytes of 128 and above are never
            // kept as characters.
            char c = (char) (b & 0xff);
            if (c < 128 && (Character.isLetterOrDigit(c) || "-._~!$&'()*+,;=:@/?%".indexOf(c) >= 0)) {
                file.append(c);
            } else {
                file.append(String.format("%%%02X", b & 0xff));
            }
        }
        // An empty file, as in a URL with no path, becomes a lone slash, so host and path stay
        // apart.
        if (file.length() == 0 || file.charAt(0) != '/') {
            file.insert(0, '/');
        }
        // A back end without a port leaves the port out; the context URL below follows the back
        // end's scheme, not the original URL's.
        String port = backend.getPort() < 0 ? "" : ":" + backend.getPort();
        // The JDK's own handler comes from the context URL, so the new URL is not rewritten again.
        return new URL("https".equals(backend.getScheme()) ? plainHttps : plainHttp,
                backend.getScheme() + "://" + backend.getHost() + port + file);
    }

    /**
     * Handler for http and https; ownHandler is a same-protocol URL made before the factory, used
     * once the setting is cleared, and the two plain URLs are passed on to target.
     */
    private static final class Rewrite extends URLStreamHandler {
        private final URL ownHandler;
        private final URL plainHttp;
        private final URL plainHttps;

        Rewrite(URL ownHandler, URL plainHttp, URL plainHttps) {
            this.ownHandler = ownHandler;
            this.plainHttp = plainHttp;
            this.plainHttps = plainHttps;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            // Delegates with a null proxy, which the other overload treats as no proxy at all.
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            URI backend = backend();
            // With the setting cleared, the URL is rebuilt on ownHandler's JDK handler, so it
            // opens normally instead of coming back into this handler.
            URL url = backend == null ? new URL(ownHandler, u.toExternalForm()) : target(u, backend, plainHttp, plainHttps);
            URLConnection connection = proxy == null ? url.openConnection() : url.openConnection(proxy);
            // Every target URL is http or https, so the cast holds; connections that are not
            // redirected are returned unwrapped.
            return backend == null ? connection : new TrimmedHeaders((HttpURLConnection) connection);
        }
    }

    /**
     * Android's HTTP stack trims header values, so the app's "Basic ...\n" headers (Base64.DEFAULT
     * ends with a newline) go out; the JDK's connection refuses them. This one trims, then delegates.
     */
    private static final class TrimmedHeaders extends HttpURLConnection {
        /**
         * Holds all connection state; the superclass fields stay unused because every overridden
         * method forwards to it.
         */
        private final HttpURLConnection d;

        TrimmedHeaders(HttpURLConnection delegate) {
            // HttpURLConnection's only constructor takes a URL, so the delegate's URL is passed
            // up.
            super(delegate.getURL());
            d = delegate;
        }

        /**
         * A value such as Basic abc= followed by a newline goes out as Basic abc=; null passes
         * unchanged.
         */
        @Override public void setRequestProperty(String key, String value) { d.setRequestProperty(key, value == null ? null : value.trim()); }
        @Override public void addRequestProperty(String key, String value) { d.addRequestProperty(key, value == null ? null : value.trim()); }
        /**
         * The remaining methods forward to d without change, connect included, so the delegate
         * makes the whole request.
         */
        @Override public String getRequestProperty(String key) { return d.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return d.getRequestProperties(); }
        @Override public void connect() throws IOException { d.connect(); }
        @Override public void disconnect() { d.disconnect(); }
        @Override public boolean usingProxy() { return d.usingProxy(); }
        @Override public URL getURL() { return d.getURL(); }
        @Override public void setRequestMethod(String method) throws ProtocolException { d.setRequestMethod(method); }
        @Override public String getRequestMethod() { return d.getRequestMethod(); }
        @Override public int getResponseCode() throws IOException { return d.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return d.getResponseMessage(); }
        @Override public InputStream getInputStream() throws IOException { return d.getInputStream(); }
        @Override public InputStream getErrorStream() { return d.getErrorStream(); }
        @Override public OutputStream getOutputStream() throws IOException { return d.getOutputStream(); }
        @Override public Map<String, List<String>> getHeaderFields() { return d.getHeaderFields(); }
        @Override public String getHeaderField(String name) { return d.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return d.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return d.getHeaderFieldKey(n); }
        @Override public long getHeaderFieldDate(String name, long fallback) { return d.getHeaderFieldDate(name, fallback); }
        @Override public int getContentLength() { return d.getContentLength(); }
        @Override public long getContentLengthLong() { return d.getContentLengthLong(); }
        @Override public String getContentType() { return d.getContentType(); }
        @Override public String getContentEncoding() { return d.getContentEncoding(); }
        @Override public long getDate() { return d.getDate(); }
        @Override public long getExpiration() { return d.getExpiration(); }
        @Override public long getLastModified() { return d.getLastModified(); }
        @Override public Object getContent() throws IOException { return d.getContent(); }
        @Override public Permission getPermission() throws IOException { return d.getPermission(); }
        @Override public void setConnectTimeout(int timeout) { d.setConnectTimeout(timeout); }
        @Override public int getConnectTimeout() { return d.getConnectTimeout(); }
        @Override public void setReadTimeout(int timeout) { d.setReadTimeout(timeout); }
        @Override public int getReadTimeout() { return d.getReadTimeout(); }
        @Override public void setDoInput(boolean on) { d.setDoInput(on); }
        @Override public boolean getDoInput() { return d.getDoInput(); }
        @Override public void setDoOutput(boolean on) { d.setDoOutput(on); }
        @Override public boolean getDoOutput() { return d.getDoOutput(); }
        @Override public void setUseCaches(boolean on) { d.setUseCaches(on); }
        @Override public boolean getUseCaches() { return d.getUseCaches(); }
        @Override public void setAllowUserInteraction(boolean on) { d.setAllowUserInteraction(on); }
        @Override public boolean getAllowUserInteraction() { return d.getAllowUserInteraction(); }
        @Override public void setIfModifiedSince(long since) { d.setIfModifiedSince(since); }
        @Override public long getIfModifiedSince() { return d.getIfModifiedSince(); }
        @Override public void setInstanceFollowRedirects(boolean follow) { d.setInstanceFollowRedirects(follow); }
        @Override public boolean getInstanceFollowRedirects() { return d.getInstanceFollowRedirects(); }
        @Override public void setFixedLengthStreamingMode(int length) { d.setFixedLengthStreamingMode(length); }
        @Override public void setFixedLengthStreamingMode(long length) { d.setFixedLengthStreamingMode(length); }
        @Override public void setChunkedStreamingMode(int chunk) { d.setChunkedStreamingMode(chunk); }
        @Override public String toString() { return d.toString(); }
    }
}
