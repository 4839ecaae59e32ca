/*
 * Retrofit service that logs a parent in by posting OAuth2 password-grant style fields to
 * auth/token/. The reply is parsed as a LoginModel.
 */
package com.caltetix.schoolbus.apis.parentlogin;

import com.caltetix.schoolbus.models.login.LoginModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParentLoginAPI {

    /**
     * This call sends no Authorization header. The client id, client secret and grant type all
     * come from the caller rather than being fixed here.
     */
    @FormUrlEncoded
    @POST("auth/token/")
    Call<LoginModel> parentLogin(@Header("Accept-Language") String lang,
                                 @Field("client_id") String clientID,
                                 @Field("client_secret") String clientSecret,
                                 @Field("grant_type") String grantType,
                                 @Field("username") String username,
                                 @Field("password") String password);

}
