/*
 * Retrofit multipart POST that replaces one student's photo within a trip. The integer trip and
 * student ids fill the path, and the image travels as a prebuilt part.
 */
package com.caltetix.schoolbus.apis;

import okhttp3.MultipartBody;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UploadStudentImageAPI {

    @Multipart
    @POST("api/v1/trips/{trip_id}/students/{student_id}/update_photo/")
    Call<JsonElement> uploadStudentImage(
            @Header("Authorization") String Authorization,
            @Header("Accept-Language") String language,
            @Path("trip_id") Integer trip_id,
            @Path("student_id") Integer student_id,
            @Part MultipartBody.Part picture);
}
