package com.caltetix.schoolbus.controls;

import B1.A_2;

import O1.a_2;

import com.caltetix.schoolbus.apis.APIs;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseControl {

    /**
     * Every call builds a fresh client and Retrofit instance against APIs.LIVE_BASE_URL with Gson
     * conversion. Nothing is kept between calls.
     */
    public Retrofit initRetrofit() {
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.d(a_2.a_3.BODY);

        A_2.a_2 httpClient = new A_2.a_2()
                .a(loggingInterceptor);

        // Both durations set on the builder are 100 seconds.
        httpClient.c(100L, TimeUnit.SECONDS);
        httpClient.H(100L, TimeUnit.SECONDS);

        A_2 client = httpClient.b();

        return new Retrofit.Builder()
                .baseUrl(APIs.LIVE_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
