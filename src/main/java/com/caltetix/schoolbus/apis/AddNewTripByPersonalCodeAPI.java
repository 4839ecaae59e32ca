/*
 * Retrofit endpoint that posts a voucher code as a form field to assign the user to a trip, with
 * auth and language headers, and returns raw JSON.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AddNewTripByPersonalCodeAPI {

    @FormUrlEncoded
    @POST("api/v1/trip-assign/")
    Call<JsonElement> addNewTrip(
            @Field("voucher") String voucher,
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language);
}
