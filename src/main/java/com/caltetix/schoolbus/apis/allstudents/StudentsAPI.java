/*
 * Retrofit service that fetches one page of the students on a trip, sorted by the server according
 * to the ordering value.
 */
package com.caltetix.schoolbus.apis.allstudents;

import com.caltetix.schoolbus.models.student.StudentsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StudentsAPI {

    /**
     * Both ordering and pageNum are boxed, so passing null for either one omits that query
     * parameter from the URL.
     */
    @GET("api/v1/trips/{trip_id}/students")
    Call<StudentsModel> getStudents(@Header("Authorization") String token,
                                            @Header("Accept-Language") String lang,
                                            @Path("trip_id") String tripID,
                                            @Query("ordering") String ordering,
                                            @Query("page") Integer pageNum);

}
