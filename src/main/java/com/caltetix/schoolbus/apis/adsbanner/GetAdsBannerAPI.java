/*
 * Retrofit service that loads the ad banners for a trip, reading the JSON array reply into an
 * ArrayList of AdsBannerModel.
 */
package com.caltetix.schoolbus.apis.adsbanner;

import com.caltetix.schoolbus.models.adsbanner.AdsBannerModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetAdsBannerAPI {

    /**
     * The location query value narrows which banners come back. If location is null, Retrofit
     * leaves the parameter out of the URL.
     */
    @GET("api/v1/trips/{trip_id}/ads/")
    Call<ArrayList<AdsBannerModel>> getAdsBanner(@Header("Authorization") String accessToken,
                                                 @Header("Accept-Language") String lang,
                                                 @Path("trip_id") String tripId,
                                                 @Query("location") String location);
}
