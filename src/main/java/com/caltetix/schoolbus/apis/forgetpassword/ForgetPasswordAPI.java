/*
 * Retrofit service that asks the server to start a password reset for an email address.
 */
package com.caltetix.schoolbus.apis.forgetpassword;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ForgetPasswordAPI {

    /**
     * Unlike the login check, this call carries an Authorization header alongside the email form
     * field.
     */
    @FormUrlEncoded
    @POST("api/v1/user/forget_password/")
    Call<JsonElement> forgetPassword(@Header("Authorization") String accessToken,
                                      @Header("Accept-Language") String lang,
                                      @Field("email") String email);

}
