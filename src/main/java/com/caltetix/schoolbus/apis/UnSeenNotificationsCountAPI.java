/*
 * Retrofit GET for the count of unread messages, sending only the Authorization header and
 * returning raw JSON for the caller to read.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UnSeenNotificationsCountAPI {

    @GET("api/v1/messages/unread_count")
    Call<JsonElement> getUnSeenNotificationsCount(
            @Header("Authorization") String Authorization);
}
