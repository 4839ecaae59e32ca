/*
 * Retrofit GET that loads a trip's points into PointOfInterestModel objects. The headers run
 * language first and Authorization second, unlike several sibling interfaces.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.trip.PointOfInterestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface PointOfInterestAPI {

    @GET("api/v1/trips/{tripId}/points/")
    Call<List<PointOfInterestModel>> getPOI(
            @Header("Accept-Language") String language,
            @Header("Authorization") String Authorization,
            @Path("tripId") String tripId);
}
