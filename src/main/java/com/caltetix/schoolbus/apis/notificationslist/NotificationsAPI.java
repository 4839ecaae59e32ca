/*
 * Retrofit service that fetches one page of messages and parses it into NotificationsModel.
 */
package com.caltetix.schoolbus.apis.notificationslist;

import com.caltetix.schoolbus.models.notifications.NotificationsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface NotificationsAPI {

    /**
     * Both personal and pageNum are boxed, so null omits that filter or page. The page number goes
     * out as text.
     */
    @GET("api/v1/messages/")
    Call<NotificationsModel> getNotificationss(@Header("Authorization") String accessToken,
                                               @Query("personal") Boolean personal,
                                               @Query("page") String pageNum);

}
