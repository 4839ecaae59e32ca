/*
 * Retrofit DELETE on a single trip, identified by the trip id in the path, with auth and language
 * headers; the reply is raw JSON.
 */
package com.caltetix.schoolbus.apis;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface LeaveTripAPI {

    @DELETE("api/v1/trips/{trip_id}/")
    Call<JsonElement> leaveTrip(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Path("trip_id") String tripId);
}
