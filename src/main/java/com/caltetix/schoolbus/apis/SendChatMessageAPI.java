/*
 * Retrofit endpoint that posts one chat message as a form field to a trip's chat. The trip id goes
 * in the path, auth and language travel in headers, and the reply is raw JSON.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendChatMessageAPI {

    @FormUrlEncoded
    @POST("api/v1/trips/{tripId}/chat/")
    Call<JsonElement> sendChatMessage(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Path("tripId") String tripId,
            @Field("message") String message);
}
