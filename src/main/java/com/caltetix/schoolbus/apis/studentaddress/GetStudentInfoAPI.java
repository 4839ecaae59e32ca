/*
 * Declares a Retrofit GET that reads one student's record within a trip into
 * StudentInfoResponseModel.
 */
package com.caltetix.schoolbus.apis.studentaddress;

import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface GetStudentInfoAPI {

    /**
     * The path is the same as in EditStudentInfoAPI, so reading and editing address the same
     * resource.
     */
    @GET("api/v1/trips/{trip_id}/students/{sub_id}/")
    Call<StudentInfoResponseModel> getStudentInfo(@Header("Authorization") String token, @Header("Accept-Language") String language,
                                                  @Path(value = "trip_id") String trip_id, @Path(value = "sub_id") Integer sub_id);
}
