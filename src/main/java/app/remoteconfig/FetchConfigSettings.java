/*
 * Holds an immutable fetch timeout and minimum fetch interval, set only through the nested
 * Builder, whose build copies the builder's current values into a new instance. The builder starts
 * with a timeout of 60 and the Firebase Remote Config default minimum interval, and each setter
 * rejects negative values but accepts zero.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Settings for fetching the remote configuration.
 */
public class FetchConfigSettings {

  // Fetch connection timeout.
  private final long fetchTimeout;

  // Minimum interval between fetches.
  private final long minimumFetchInterval;

  private FetchConfigSettings(Builder builder) {
    this.fetchTimeout = builder.fetchTimeout;
    this.minimumFetchInterval = builder.minimumFetchInterval;
  }

  /**
   * Builder for {@link FetchConfigSettings}.
   */
  public static class Builder {
    private long fetchTimeout = 60;
    private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

    public FetchConfigSettings build() {
      return new FetchConfigSettings(this);
    }

    public Builder setFetchTimeout(long fetchTimeout) {
      // Example: setFetchTimeout(-1) throws with a message naming -1, and the previous value is
      // kept.
      if (fetchTimeout < 0) {
        throw new IllegalArgumentException(
            String.format(
                "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                fetchTimeout));
      }
      this.fetchTimeout = fetchTimeout;
      return this;
    }

    public Builder setMinimumFetchInterval(long minimumFetchInterval) {
      if (minimumFetchInterval < 0) {
        throw new IllegalArgumentException(
            "Minimum interval between fetches has to be a non-negative number. "
                + minimumFetchInterval
                + " is an invalid argument");
      }
      this.minimumFetchInterval = minimumFetchInterval;
      return this;
    }
  }
}
