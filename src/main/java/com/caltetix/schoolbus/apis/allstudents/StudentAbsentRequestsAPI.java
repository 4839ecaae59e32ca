/*
 * Retrofit service that lists the absence requests of one student on a trip, with no paging
 * parameter. The reply is a JSON array read as a List of StudentAbsentRequestsModel.
 */
package com.caltetix.schoolbus.apis.allstudents;

import com.caltetix.schoolbus.models.allstudents.StudentAbsentRequestsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface StudentAbsentRequestsAPI {

    /**
     * Unlike the history endpoint, this one takes the trip id as a String, so the caller passes it
     * already formatted.
     */
    @GET("api/v1/trips/{trip_id}/students/{student_id}/absence_requests/")
    Call<List<StudentAbsentRequestsModel>> getAbsentRequests(@Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Path("trip_id") String tripID,
                                                       @Path("student_id") Integer studentID);

}
