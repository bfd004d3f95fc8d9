package app.remoteconfig;

/**
 * Interface for an {@code int} based configuration value.
 */
public interface IntValueSource {

    /** Gets current configuration {@code int} value. */
    int getInt();
}
