/*
 * Declares a Retrofit endpoint that posts a form-encoded sign-up and maps the reply onto
 * SignUpModel, sending the caller's language as Accept-Language.
 */
package com.caltetix.schoolbus.apis.parentsignup;

import com.caltetix.schoolbus.models.signup.SignUpModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParentSignUpAPI {

    /**
     * The first-name argument goes out under the form key tourist_name.
     */
    @FormUrlEncoded
    @POST("api/v1/user/")
    Call<SignUpModel> parentSignUp(
            @Header("Accept-Language") String language,
            @Field("tourist_name") String fName,
            @Field("email") String email,
            @Field("password") String password
            );
}
