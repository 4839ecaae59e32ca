/*
 * Declares a Retrofit GET that lists the staff of one trip, parsed as a JSON array into
 * GetStaffOfTripModel items.
 */
package com.caltetix.schoolbus.apis.ratestaff;

import com.caltetix.schoolbus.models.ratestaff.GetStaffOfTripModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface GetStaffOfTripAPI {
    /**
     * The headers come language first, then token, which is the reverse of the rating calls.
     */
    @GET("api/v1/trips/{trip_id}/staff/")
    Call<List<GetStaffOfTripModel>> getStaffOfTrip(@Header("Accept-Language") String language, @Header("Authorization") String token,
                                                   @Path(value = "trip_id") String trip_id);
}
