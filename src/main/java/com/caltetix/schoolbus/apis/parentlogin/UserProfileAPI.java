/*
 * Retrofit service that loads the profile of the user named by the access token.
 */
package com.caltetix.schoolbus.apis.parentlogin;

import com.caltetix.schoolbus.models.login.UserProfileModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UserProfileAPI {

    /**
     * The reply is parsed into UserProfileModel, and the language of the response is requested
     * through Accept-Language.
     */
    @GET("api/v1/user/")
    Call<UserProfileModel> getUserProfile(@Header("Authorization") String accessToken,
                                          @Header("Accept-Language") String lang);

}
