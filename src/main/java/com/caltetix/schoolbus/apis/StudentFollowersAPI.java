/*
 * Retrofit GET that lists the followers of one student within one trip. Both ids are integers
 * substituted into the path, and the reply is decoded into StudentFollowerModel objects.
 */
package com.caltetix.schoolbus.apis;

import com.caltetix.schoolbus.models.student.StudentFollowerModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface StudentFollowersAPI {

    @GET("api/v1/trips/{trip_id}/students/{student_id}/followers/")
    Call<List<StudentFollowerModel>> getStudentFollowers(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Path("trip_id") Integer trip_id,
            @Path("student_id") Integer student_id);
}
