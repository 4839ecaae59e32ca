/*
 * Retrofit GET that lists a trip's general services as GeneralServicesModel objects. The trip id
 * fills the path and the search text goes in the query, and Retrofit leaves a null search out of
 * the URL.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.trip.GeneralServicesModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeneralServicesAPI {

    @GET("api/v1/trips/{tripId}/general_service/")
    Call<List<GeneralServicesModel>> getGeneralServices(
            @Header("Accept-Language") String language,
            @Header("Authorization") String Authorization,
            @Path("tripId") String tripId,
            @Query("search") String search);
}
