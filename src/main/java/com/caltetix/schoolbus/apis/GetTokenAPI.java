/*
 * Retrofit endpoint that trades a token from an outside sign-in backend for the app's own tokens.
 * It form-posts the client credentials, the grant type, the backend name and that token, and sends
 * no auth header.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTokenAPI {

    @FormUrlEncoded
    @POST("auth/convert-token/")
    Call<JsonElement> getToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("grant_type") String grantType,
            @Field("backend") String backend,
            @Field("token") String token);
}
