/*
 * Retrofit GET that returns a trip's map entries as a list of MapEntriesModel. The trip id goes in
 * the path, and auth and language are sent as headers.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.trip.MapEntriesModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface MapEntriesAPI {

    @GET("api/v1/trips/{tripId}/map_entries/")
    Call<List<MapEntriesModel>> getMapEntries(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Path("tripId") String tripId);
}
