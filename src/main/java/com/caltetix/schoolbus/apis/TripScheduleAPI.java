/*
 * Retrofit GET on a trip's details path that decodes the reply as a list of TripScheduleModel. The
 * trip id is a string path value, sent with auth and language headers.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.trip.TripScheduleModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TripScheduleAPI {

    @GET("api/v1/trips/{tripId}/details/")
    Call<List<TripScheduleModel>> getTripSchedule(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Path("tripId") String tripId);
}
