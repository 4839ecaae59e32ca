/*
 * Retrofit GET that fetches the signed-in user's profile using the Authorization header and maps
 * the reply straight into ProfileInfoModel.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.profile.ProfileInfoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GetProfileInfoAPI {

    @GET("api/v1/user/")
    Call<ProfileInfoModel> getProfileInfo(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language);
}
