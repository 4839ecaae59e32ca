/*
 * Declares a Retrofit PATCH that sends a new address coordinate for one student within a trip and
 * returns the resulting StudentInfoResponseModel.
 */
package com.caltetix.schoolbus.apis.studentaddress;

import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface EditStudentInfoAPI {
    /**
     * The trip id and the student id fill the two path segments, and address_coord is the only
     * form field in the request body.
     */
    @FormUrlEncoded
    @PATCH("api/v1/trips/{trip_id}/students/{sub_id}/")
    Call<StudentInfoResponseModel> editStudentAddress(@Header("Authorization") String token, @Header("Accept-Language") String language,
                                                                     @Path(value = "trip_id") String trip_id, @Path(value = "sub_id") Integer sub_id,
                                                                     @Field("address_coord") String addressCoord);
}
