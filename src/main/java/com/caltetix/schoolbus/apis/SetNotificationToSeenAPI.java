/*
 * Retrofit GET on a single message by its integer id, sent with only the Authorization header;
 * unlike most sibling endpoints, the path has no trailing slash.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface SetNotificationToSeenAPI {

    @GET("api/v1/messages/{notification_id}")
    Call<JsonElement> setNotificationToSeen(
            @Header("Authorization") String Authorization,
            @Path("notification_id") Integer notification_id);
}
