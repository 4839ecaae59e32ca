/*
 * Declares a Retrofit GET that fetches one page of staff ratings into RateStaffModel.
 */
package com.caltetix.schoolbus.apis.ratestaff;

import com.caltetix.schoolbus.models.ratestaff.RateStaffModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GetRatesStaffAPI {
    /**
     * The page number is sent as a string query parameter, and Retrofit leaves it out when it is
     * null.
     */
    @GET("api/v1/ratings/")
    Call<RateStaffModel> getRates(@Header("Authorization") String token, @Header("Accept-Language") String language,
                                                  @Query("page") String page);
}
