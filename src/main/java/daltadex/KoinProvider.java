/*
 * Abstracts where a Koin container comes from; KoinHolder implements get.
 */
package daltadex;

import org.koin.core.Koin;

public interface KoinProvider {
  Koin get();
}
