/*
 * Sends a student's new address coordinates for a trip to the server and reports the outcome
 * through the EditStudentAddressListener passed to the constructor. The request runs
 * asynchronously through Retrofit, so editStudentAddress returns at once and the listener is
 * called later from the callback. An unauthorized reply skips the listener and ends the session
 * instead.
 */
package com.caltetix.schoolbus.controls;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.studenthomeaddress.EditStudentAddressListener;
import com.caltetix.schoolbus.apis.studentaddress.EditStudentInfoAPI;
import com.caltetix.schoolbus.models.student.StudentInfoResponseModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditStudentAddressControl extends BaseControl {

    private String TAG = EditStudentAddressControl.class.getSimpleName();

    /**
     * Receives every success and failure report from editStudentAddress; it must be non-null,
     * since the callbacks call it directly.
     */
    private EditStudentAddressListener editStudentAddressListener;

    public EditStudentAddressControl(EditStudentAddressListener editStudentAddressListener) {
        this.editStudentAddressListener = editStudentAddressListener;
    }

    public void editStudentAddress(final AppCompatActivity activity,String tripId,int studentSubId,
                                   String addressCoord){

        EditStudentInfoAPI myAPI = initRetrofit().create(EditStudentInfoAPI.class);
        Call<StudentInfoResponseModel> call = myAPI.editStudentAddress(Utilities.getAuthToken(),
                Utilities.getLang(),
                tripId,
                studentSubId,
                addressCoord);
        call.enqueue(new Callback<StudentInfoResponseModel>() {
            @Override
            public void onResponse(Call<StudentInfoResponseModel> call, Response<StudentInfoResponseModel> response) {
                // Only three codes are handled: SUCCESS passes the activity and the parsed body to
                // the listener, BAD_REQUEST reports a failure, and UNAUTHORIZED logs out without
                // notifying the listener. Any other code produces no callback at all, so a caller
                // waiting on the listener hears nothing.
                if (response.code() == Constants.SUCCESS){
                    editStudentAddressListener.onEditStudentAddressSuccess(
                            activity,response.body());

                }else if (response.code() == Constants.BAD_REQUEST){
                    editStudentAddressListener.onEditStudentAddressFailed(activity);

                }
                else if (response.code() == Constants.UNAUTHORIZED){
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.logOutFromMySession(activity);
                }
            }

            @Override
            public void onFailure(Call<StudentInfoResponseModel> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                // Network or conversion failures are reported the same way as BAD_REQUEST, so the
                // listener cannot tell them apart.
                editStudentAddressListener.onEditStudentAddressFailed(activity);
            }
        });
    }
}
