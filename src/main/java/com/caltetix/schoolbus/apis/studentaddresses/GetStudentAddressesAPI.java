/*
 * Declares two Retrofit calls on the addresses of one student in one trip. A GET reads them into
 * StudentAddressesModel, and a PATCH sends a StudentAddressesModel back and receives the same
 * type.
 */
package com.caltetix.schoolbus.apis.studentaddresses;

import com.caltetix.schoolbus.models.studentaddresses.StudentAddressesModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface GetStudentAddressesAPI {

    @GET("api/v1/trips/{trip_id}/students/{sub_id}/addresses/")
    Call<StudentAddressesModel> getStudentAddresses(@Header("Authorization") String token, @Header("Accept-Language") String language,
                                                  @Path(value = "trip_id") String trip_id, @Path(value = "sub_id") Integer sub_id);


    /**
     * Unlike EditStudentInfoAPI, this PATCH sends a body, not form fields. The body is serialized
     * by the Retrofit instance's converter, which is Gson when built by BaseControl.
     */
    @PATCH("api/v1/trips/{trip_id}/students/{sub_id}/addresses/")
    Call<StudentAddressesModel> updateStudentAddresses(@Header("Authorization") String token, @Header("Accept-Language") String language,
                                                    @Path(value = "trip_id") String trip_id, @Path(value = "sub_id") Integer sub_id,
                                                       @Body StudentAddressesModel studentAddressesModel);
}
