package com.flutterwave.raveandroid.data;

/**
 * The payment API, created by NetworkModule on the main Retrofit.
 */
public interface ApiService {
}
