/*
 * Retrofit endpoint that requests a voucher by form-posting a name, a mobile phone, the
 * sohba_trip_code, a reason and a relation, with auth and language headers; the reply stays a raw
 * JsonElement for the caller to parse.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AddNewTripBySohbaCodeAPI {

    @FormUrlEncoded
    @POST("api/v1/request_voucher/")
    Call<JsonElement> addNewTrip(
            @Field("name") String name,
            @Field("mobile_phone") String mobilePhone,
            @Field("sohba_trip_code") String sohbaTripCode,
            @Field("reason") String reason,
            @Field("relation") String relation,
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language);
}
