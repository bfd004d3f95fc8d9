/*
 * Builds the HTTP stack: a Retrofit client over OkHttp aimed at baseUrl, the ApiService created
 * from that client, and a Gson instance. providesRetrofit stores the client it builds in a field,
 * and providesApiService reads that field. providesRetrofit must run first, or providesApiService
 * throws NullPointerException.
 */
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.ApiService;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.OkHttpClient;

public class NetworkModule {

    private ApiService apiService;
    /**
     * Set only by providesRetrofit; each call replaces it with a newly built client.
     */
    private Retrofit retrofit;

    /**
     * Null unless set by the String constructor or by injection, and Retrofit.Builder.baseUrl
     * rejects null.
     */
    String baseUrl;

    public NetworkModule() {
    }

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Gson gson() {
        return new Gson();
    }

    public ApiService providesApiService() {
        apiService = retrofit.create(ApiService.class);
        return apiService;
    }

    public Retrofit providesRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request and response bodies carry payment data, so only request lines are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor).connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        // Scalars is registered before Gson, so String and primitive bodies are converted by it
        // and all other types fall through to Gson.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit;
    }

}
