/*
 * Retrofit endpoint that form-posts the current password, the new one and its repeat to change the
 * user's password.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ChangePasswordAPI {

    /**
     * The language header comes first here and Authorization second, so callers must pass the
     * arguments in this order.
     */
    @FormUrlEncoded
    @POST("api/v1/user/change_password/")
    Call<JsonElement> changePassword(
            @Header("Accept-Language") String language,
            @Header("Authorization") String Authorization,
            @Field("current_password") String currentPassword,
            @Field("new_password") String newPassword,
            @Field("re_new_password") String confirmPassword);
}
