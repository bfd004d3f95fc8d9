/*
 * Retrofit endpoint that POSTs an event body and returns the response as a String.
 */
package com.flutterwave.raveandroid.data;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventLoggerService {
    @POST("/staging/sendevent")
    Call<String> logEvent(@Body EventBody eventBody);
}
