/*
 * Retrofit service that fetches one page of a student's past absence requests on a given trip. The
 * server's reply for that page is parsed into a HistoryStudentAbsentRequestsModel.
 */
package com.caltetix.schoolbus.apis.absentrequests;

import com.caltetix.schoolbus.models.absentrequests.HistoryStudentAbsentRequestsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HistoryStudentAbsentRequestsAPI {

    /**
     * Both ids fill path segments, and Retrofit rejects a null path value when it builds the
     * request. The page is a primitive int, so it is always sent as a query value.
     */
    @GET("api/v1/trips/{trip_id}/students/{student_id}/history_absence_requests/")
    Call<HistoryStudentAbsentRequestsModel> getAbsentRequests(@Header("Authorization") String token,
                                                              @Header("Accept-Language") String lang,
                                                              @Path("trip_id") Integer tripID,
                                                              @Path("student_id") Integer studentID,
                                                              @Query("page") int page);

}
