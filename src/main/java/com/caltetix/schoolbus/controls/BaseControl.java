/*
 * Builds the Retrofit instance that each control subclass calls its APIs through, fixed on the
 * live base URL with Gson for JSON.
 */
package com.caltetix.schoolbus.controls;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import com.caltetix.schoolbus.apis.APIs;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseControl {

    /**
     * Each call builds a new OkHttp client and Retrofit instance, so no connection pool or state
     * is shared between calls.
     */
    public Retrofit initRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The BODY level logs full request and response bodies along with headers such as
        // Authorization.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor);

        // A stalled connect or read can delay onFailure by up to 100 seconds each.
        httpClient.connectTimeout(100L, TimeUnit.SECONDS);
        httpClient.readTimeout(100L, TimeUnit.SECONDS);

        OkHttpClient client = httpClient.build();

        return new Retrofit.Builder()
                .baseUrl(APIs.LIVE_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
