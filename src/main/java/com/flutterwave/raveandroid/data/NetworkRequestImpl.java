/*
 * Keeps the module's Retrofit instances, API services and Gson, all set once in the constructor,
 * and turns an event post into a callback outcome. logEvent queues the call on the event service
 * and then calls exactly one of the callback's two methods.
 */
package com.flutterwave.raveandroid.data;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The module's network calls. The component builds one and shares it.
 */
public class NetworkRequestImpl {

    Retrofit mainRetrofit;
    Retrofit eventLoggingRetrofit;
    ApiService service;
    EventLoggerService eventLoggerService;
    Gson gson;

    public NetworkRequestImpl(Retrofit mainRetrofit, Retrofit eventLoggingRetrofit,
                              ApiService service, EventLoggerService eventLoggerService, Gson gson) {
        this.mainRetrofit = mainRetrofit;
        this.eventLoggingRetrofit = eventLoggingRetrofit;
        this.service = service;
        this.eventLoggerService = eventLoggerService;
        this.gson = gson;
    }

    /**
     * Posts the event in the background; the callback hears the service's answer or the failure.
     */
    public void logEvent(EventBody body, final Callbacks.OnLogEventComplete callback) {
        eventLoggerService.logEvent(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any non-2xx status lands in the else branch, reported as a string such as "HTTP
                // 404" for a 404, and the body is not read.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures arrive here, and getMessage may be null, which is
                // passed on unchanged.
                callback.onError(t.getMessage());
            }
        });
    }
}
