/*
 * Retrofit service that fetches one page of the feedback history tied to the given access token.
 */
package com.caltetix.schoolbus.apis.getfeedbacks;

import com.caltetix.schoolbus.models.getfeedbacks.MyFeedbacksHistoryModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GetMyFeedbacksAPI {

    /**
     * This path lacks the api/v1 prefix that the trip feedback post uses. The page is a primitive
     * int, so it is always sent.
     */
    @GET("trips/list_feedbacks/")
    Call<MyFeedbacksHistoryModel> getMyFeedbacks(@Header("Authorization") String accessToken,
                                                 @Header("Accept-Language") String lang,
                                                 @Query("page")int pageNum);

}
