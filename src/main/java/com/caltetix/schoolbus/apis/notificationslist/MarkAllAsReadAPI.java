/*
 * Retrofit service that marks all messages as read with a bodiless POST that carries only the
 * Authorization header.
 */
package com.caltetix.schoolbus.apis.notificationslist;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MarkAllAsReadAPI {

    @POST("api/v1/messages/mark_read/")
    Call<JsonElement> markAllAsRead(@Header("Authorization") String accessToken);

}
