/*
 * Builds the event service's Retrofit from baseUrl and creates the service proxy from it.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.EventLoggerService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit and service that carry events to the event service. Like NetworkModule, it needs
 * the service's base URL: the no-arg constructor leaves it null, and providesRetrofit then fails.
 */
public class EventLoggerModule {

    /**
     * Holds the last Retrofit that providesRetrofit built; it is null until either provides method
     * runs.
     */
    private Retrofit retrofit;

    String baseUrl;

    public EventLoggerModule() {
    }

    public EventLoggerModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The event service answers in plain text (scalars); event bodies go out as JSON (Gson).
     */
    public Retrofit providesRetrofit() {
        // Each call builds a new Retrofit and replaces the field, so a service created afterwards
        // uses the latest one. Scalars is added first because Retrofit takes the first converter
        // that accepts a type, so String answers skip Gson.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public EventLoggerService providesEventLoggerService() {
        // Builds the Retrofit on demand, so this method works when called first; an existing one
        // is reused, not rebuilt.
        if (retrofit == null) {
            providesRetrofit();
        }
        return retrofit.create(EventLoggerService.class);
    }
}
