/*
 * Retrofit service that posts an email and password for checking without an Authorization header,
 * returning the raw JSON reply.
 */
package com.caltetix.schoolbus.apis.parentlogin;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParentCheckLoginAPI {

    /**
     * The userName argument is sent under the email field name.
     */
    @FormUrlEncoded
    @POST("api/v1/check_login/")
    Call<JsonElement> checkLogin(@Header("Accept-Language") String lang,
                                 @Field("email") String userName,
                                 @Field("password") String password);

}
