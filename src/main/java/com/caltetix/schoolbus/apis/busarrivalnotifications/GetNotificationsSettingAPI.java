/*
 * Retrofit service that reads a trip's notification setting and parses it into
 * NotificationsSettingModel.
 */
package com.caltetix.schoolbus.apis.busarrivalnotifications;

import com.caltetix.schoolbus.models.busarrivalnotifications.NotificationsSettingModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface GetNotificationsSettingAPI {

    /**
     * Reading is scoped under the trip path. Creating and deleting use the top-level
     * notifications_settings path instead, where the trip is sent as a field or replaced by the
     * setting id.
     */
    @GET("api/v1/trips/{trip_id}/notifications_settings/")
    Call<NotificationsSettingModel> getNotificationSetting(@Header("Authorization") String accessToken,
                                                           @Header("Accept-Language") String lang,
                                                           @Path("trip_id") String tripId);

}
