/*
 * Loads a student's details for a trip and uploads a student's photo, reporting both through the
 * one StudentInfoInterface given to the constructor. Each method builds its Retrofit service and
 * sends the request asynchronously with the stored auth token and language. It then maps the HTTP
 * code onto the interface: SUCCESS goes to a method-specific success callback,
 * INTERNAL_SERVER_ERROR and UNAUTHORIZED go to shared handlers, and every other code goes to
 * onBusinessError with the error body. Because the error callbacks are shared, the listener cannot
 * tell which of the two requests produced them.
 */
package com.caltetix.schoolbus.controls;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoInterface;
import com.caltetix.schoolbus.apis.UploadStudentImageAPI;
import com.caltetix.schoolbus.apis.studentaddress.GetStudentInfoAPI;
import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetStudentInfoControl extends BaseControl {

    private String TAG = GetStudentInfoControl.class.getSimpleName();

    private StudentInfoInterface studentInfoInterface;

    public GetStudentInfoControl(StudentInfoInterface studentInfoInterface) {
        this.studentInfoInterface = studentInfoInterface;
    }

    /**
     * tripId is passed as text here, while uploadStudentPhoto takes it as an int.
     */
    public void getStudentInfo(final AppCompatActivity activity,String tripId,int studentSubId){
        GetStudentInfoAPI myAPI = initRetrofit().create(GetStudentInfoAPI.class);
        Call<StudentInfoResponseModel> call = myAPI.getStudentInfo(Utilities.getAuthToken(),
                Utilities.getLang(),
                tripId,
                studentSubId);
        call.enqueue(new Callback<StudentInfoResponseModel>() {
            @Override
            public void onResponse(Call<StudentInfoResponseModel> call, Response<StudentInfoResponseModel> response) {

                // The final else catches every remaining code, so each HTTP response reaches
                // exactly one callback.
                if (response.code() == Constants.SUCCESS){
                    studentInfoInterface.onGetStudentInfoSuccess(response.body());
                }
                else if (response.code() == Constants.INTERNAL_SERVER_ERROR){
                    studentInfoInterface.onServerError();
                }
                else if (response.code() == Constants.UNAUTHORIZED){
                    studentInfoInterface.onUnAuthorizedError();
                }else {
                    studentInfoInterface.onBusinessError(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<StudentInfoResponseModel> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                // A network or conversion failure gets its own callback, separate from the HTTP
                // error paths.
                studentInfoInterface.onGetStudentInfoFailed();
            }
        });
    }

    /**
     * The file must exist and be readable, because OkHttp reads its bytes only when the request
     * body is written, after this method has returned. The part uses the local file name and a
     * media type that says only that it is an image, not which format.
     */
    public void uploadStudentPhoto(int tripId, int studentSubId, File studentPhotoFile){

        // Multipart form part "file" carrying the image
        MultipartBody.Part studentPhotoFilePart = MultipartBody.Part.createFormData("file",
                studentPhotoFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), studentPhotoFile));

        UploadStudentImageAPI myAPI = initRetrofit().create(UploadStudentImageAPI.class);
        Call<JsonElement> call = myAPI.uploadStudentImage(Utilities.getAuthToken(),
                Utilities.getLang(),
                tripId,
                studentSubId,
                studentPhotoFilePart);
        call.enqueue(new Callback<JsonElement>() {
                         @Override
                         public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                             // The upload's success callback carries no data, and the JsonElement
                             // body is not read.
                             if (response.code() == Constants.SUCCESS){
                                 studentInfoInterface.onUploadStudentPhotoSuccess();
                             }
                             else if (response.code() == Constants.INTERNAL_SERVER_ERROR){
                                 studentInfoInterface.onServerError();
                             }
                             else if (response.code() == Constants.UNAUTHORIZED){
                                 studentInfoInterface.onUnAuthorizedError();
                             }else {
                                 studentInfoInterface.onBusinessError(response.errorBody());
                             }

                         }

                         @Override
                         public void onFailure(Call<JsonElement> call, Throwable t) {
                             Log.e(TAG, "onFailure: "+t.getMessage());
                             // Unlike getStudentInfo, a failed upload goes to onConnectionFailed,
                             // and with null rather than the throwable, so the cause appears only
                             // in the log.
                             studentInfoInterface.onConnectionFailed(null);
                         }
                     }
        );
    }
}
