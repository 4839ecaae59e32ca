/*
 * Retrofit service that creates one absence request for a student on a trip by posting form
 * fields. It reads back the stored request as an AbsentRequest.
 */
package com.caltetix.schoolbus.apis.addabsentrequest;

import com.caltetix.schoolbus.models.absentrequests.AbsentRequest;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AddStudentAbsentRequestAPI {

    /**
     * FormUrlEncoded is required because every argument after the headers goes into the body as a
     * field. The date and absence_type strings are sent exactly as given, so callers must format
     * them first.
     */
    @FormUrlEncoded
    @POST("api/v1/absence_requests/")
    Call<AbsentRequest> addRequest(@Header("Authorization") String token,
                                         @Header("Accept-Language") String lang,
                                         @Field("trip") int tripID,
                                         @Field("absence_type") String absenceType,
                                         @Field("date") String date,
                                         @Field("student") int studentID,
                                         @Field("reason") String reason);

}
