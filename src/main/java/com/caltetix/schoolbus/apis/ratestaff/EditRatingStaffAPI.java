/*
 * Declares a Retrofit call that resubmits a staff rating as a form: the same request as adding
 * one, plus an id field naming the rating.
 */
package com.caltetix.schoolbus.apis.ratestaff;

import com.caltetix.schoolbus.models.ratestaff.RateResultModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EditRatingStaffAPI {

    /**
     * It posts to the same path with the same verb as AddRatingStaffAPI, so the id field is the
     * only difference. Retrofit drops null fields, so a null id makes the request identical to an
     * add.
     */
    @FormUrlEncoded
    @POST("api/v1/ratings/")
    Call<RateResultModel> editRating(@Header("Authorization") String token, @Header("Accept-Language") String language,
                                     @Field("user") String userId, @Field("staff") String staffId, @Field("trip") String tripId,
                                     @Field("rate") String rate, @Field("comment") String comment, @Field("id") Integer id
    );
}
