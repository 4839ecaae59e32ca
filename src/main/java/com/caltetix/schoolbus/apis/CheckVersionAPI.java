/*
 * Retrofit GET that sends the platform, app name and version as query parameters. It carries only
 * a language header, so it needs no token.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CheckVersionAPI {

    @GET("api/v1/check_version/")
    Call<JsonElement> checkVersion(
            @Query("platform") String platform,
            @Query("app_name") String appName,
            @Query("version") String version,
            @Header("Accept-Language") String language);
}
