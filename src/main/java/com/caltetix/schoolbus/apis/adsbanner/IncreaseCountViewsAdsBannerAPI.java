/*
 * Retrofit service that records one view of a trip's ad banner with a bodiless POST.
 */
package com.caltetix.schoolbus.apis.adsbanner;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IncreaseCountViewsAdsBannerAPI {

    /**
     * The leading slash resolves the path from the host root, which drops any path part of the
     * base URL.
     */
    @POST("/api/v1/trips/{trip_id}/ads/{id}/count_views/")
    Call<JsonElement> increaseCountViewsAdsBanner(@Header("Authorization") String accessToken,
                                                  @Header("Accept-Language") String lang,
                                                  @Path("trip_id") String tripId,
                                                  @Path("id") Integer adID);

}
