/*
 * A single shared KoinProvider whose get returns the stored Koin container, or throws
 * IllegalStateException while none is stored.
 */
package daltadex;

import org.koin.core.Koin;

public final class KoinHolder implements KoinProvider {
  private static Koin koinInstance;
  public static final KoinHolder INSTANCE = new KoinHolder();

  private KoinHolder() { }

  @Override
  public Koin get() {
    Koin koin = koinInstance;
    if (koin == null) {
      throw new IllegalStateException("KoinApplication has not been started".toString());
    } else {
      return koin;
    }
  }
}
