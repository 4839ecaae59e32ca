/*
 * Retrofit GET for the user's trips one page at a time through the page query. The reply is a
 * single TripsModel, and Retrofit omits a null page from the URL.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.tripslist.TripsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TripsAPI {

    @GET("api/v1/trips/")
    Call<TripsModel> getTrips(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Query("page") Integer pageNo);
}
