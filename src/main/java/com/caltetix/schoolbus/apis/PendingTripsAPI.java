/*
 * Retrofit GET for the user's pending requests, decoded into a list of PendingTripsModel; it takes
 * nothing besides the auth and language headers.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.tripslist.PendingTripsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PendingTripsAPI {

    @GET("api/v1/user/pending_requests/")
    Call<List<PendingTripsModel>> getPendingTrips(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language);
}
