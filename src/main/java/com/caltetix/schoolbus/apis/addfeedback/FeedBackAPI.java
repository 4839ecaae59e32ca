/*
 * Retrofit service that posts a named feedback message for one trip and returns the raw JSON reply
 * as a JsonElement.
 */
package com.caltetix.schoolbus.apis.addfeedback;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FeedBackAPI {

    /**
     * The trip id is a String placed in the path, while name and message travel as form fields in
     * the body.
     */
    @FormUrlEncoded
    @POST("api/v1/trips/{tripId}/feedbacks/")
    Call<JsonElement> sendFeedback(@Header("Authorization") String accessToken,
                             @Header("Accept-Language") String lang,
                             @Path("tripId") String tripId,
                             @Field("name") String name,
                             @Field("message") String message);

}
