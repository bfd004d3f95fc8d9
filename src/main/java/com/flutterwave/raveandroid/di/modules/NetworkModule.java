package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.ApiService;

import java.util.concurrent.TimeUnit;

import na.d_2;

import okhttp3.logging.HttpLoggingInterceptor;

import tl.s_2;

import ul.a_2;

import app.retrofit.k_2;

import wk.x_2;

public class NetworkModule {

    private ApiService apiService;
    private s_2 retrofit;

    /**
     * Must be set before providesRetrofit runs. The no-arg constructor leaves it null.
     */
    String baseUrl;

    public NetworkModule() {
    }

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns a new instance on every call.
     */
    public d_2 gson() {
        return new d_2();
    }

    /**
     * Reads the retrofit field, which only providesRetrofit assigns. Calling this first
     * dereferences null.
     */
    public ApiService providesApiService() {
        apiService = retrofit.b(ApiService.class);
        return apiService;
    }

    /**
     * Each call builds a new client and replaces the retrofit field. Later providesApiService
     * calls then use the newest one.
     */
    public s_2 providesRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request and response bodies carry payment data, so only request lines are logged
        interceptor.d(HttpLoggingInterceptor.Level.BASIC);

        // All three timeouts set on the client builder are 60 seconds.
        x_2 okHttpClient = new x_2.a_2()
                .a(interceptor).c(60, TimeUnit.SECONDS)
                .J(60, TimeUnit.SECONDS)
                .K(60, TimeUnit.SECONDS).b();

        retrofit = new s_2.b_2().b(baseUrl).f(okHttpClient)
                .a(k_2.f())
                .a(a_2.f())
                .d();

        return retrofit;
    }

}
