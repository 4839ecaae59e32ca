/*
 * Retrofit service that creates a bus-arrival notification setting for a trip. It sends a
 * location, an alert distance and two mute flags as form fields.
 */
package com.caltetix.schoolbus.apis.busarrivalnotifications;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SetNotificationsSettingAPI {

    /**
     * The coordinates and both mute flags are primitives, so they are always sent; for example,
     * false goes out as "false". The distance is boxed, so a null distance drops that field from
     * the body.
     */
    @FormUrlEncoded
    @POST("api/v1/notifications_settings/")
    Call<JsonElement> setNotificationsSetting(@Header("Authorization") String accessToken,
                                       @Header("Accept-Language") String lang,
                                       @Field("trip") String trip,
                                       @Field("lat") double lat,
                                       @Field("lon") double lon,
                                       @Field("distance") Integer distance,
                                       @Field("mute_morning_bus_arrival") boolean mutMorningBusArrival,
                                       @Field("mute_afternoon_bus_arrival") boolean mutAfternoonBusArrival);

}
