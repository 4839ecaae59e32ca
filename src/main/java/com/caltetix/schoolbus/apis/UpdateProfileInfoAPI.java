/*
 * Retrofit endpoint that form-posts the user's new name and mobile phone, with auth and language
 * headers, to update the profile; the reply comes back as raw JSON.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UpdateProfileInfoAPI {

    @FormUrlEncoded
    @POST("api/v1/user/update_profile/")
    Call<JsonElement> updateProfileInfo(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Field("name") String name,
            @Field("mobile_phone") String mobilePhone);
}
