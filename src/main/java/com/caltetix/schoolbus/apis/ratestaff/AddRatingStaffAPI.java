/*
 * Declares a Retrofit call that posts a staff rating for a trip as a form and parses the reply
 * into RateResultModel.
 */
package com.caltetix.schoolbus.apis.ratestaff;

import com.caltetix.schoolbus.models.ratestaff.RateResultModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AddRatingStaffAPI {

    /**
     * All ids and the rate travel as strings, and the token is copied verbatim into the
     * Authorization header, so any scheme prefix must already be part of it.
     */
    @FormUrlEncoded
    @POST("api/v1/ratings/")
    Call<RateResultModel> addRating(@Header("Authorization") String token, @Header("Accept-Language") String language,
                                    @Field("user") String userId, @Field("staff") String staffId, @Field("trip") String tripId,
                                    @Field("rate") String rate, @Field("comment") String comment
    );
}
