/*
 * Retrofit endpoint that form-posts the client credentials, a grant type and a refresh token to
 * get new tokens. It sends no Authorization header, so it does not depend on a current access
 * token.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RefreshTokenAPI {

    @FormUrlEncoded
    @POST("auth/token/")
    Call<JsonElement> refreshToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken);
}
