package app.stream;

import java.io.InputStream;

/**
 * Implementations own how an endpoint string becomes a readable stream.
 */
public interface StreamProvider {

    /**
     * Attempts to open an {@link InputStream} to read from.
     *
     * @param endpoint the endpoint to be used in order to create the stream.
     *
     * @return Returns an opened {@link InputStream}.
     */
    InputStream open(String endpoint);
}
