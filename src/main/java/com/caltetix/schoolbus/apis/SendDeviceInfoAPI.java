/*
 * Retrofit endpoint that registers the device by form-posting its model, OS and OS version, IMEI,
 * registration id, and the app name and version. It sends only the Authorization header, with no
 * language header.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SendDeviceInfoAPI {

    @FormUrlEncoded
    @POST("api/v1/devices/")
    Call<JsonElement> sendDeviceInfo(
            @Header("Authorization") String Authorization,
            @Field("model") String model,
            @Field("os") String os,
            @Field("imei") String imei,
            @Field("registration_id") String registrationId,
            @Field("os_version") String os_version,
            @Field("app_version") String app_version,
            @Field("app_name") String app_name
    );
}
