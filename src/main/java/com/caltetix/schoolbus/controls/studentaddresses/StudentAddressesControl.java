/*
 * Both requests build their API proxy afresh and send the token and language first, then the trip
 * id and the student sub id. Both map the response code the same way: server errors, unauthorized
 * replies and every other code go to matching listener methods. The only difference is the success
 * code: reading expects SUCCESS and updating expects CREATED. The raw error body is passed on
 * unread, so parsing it is the listener's job.
 */
package com.caltetix.schoolbus.controls.studentaddresses;

import android.util.Log;

import com.caltetix.schoolbus.activities.studentaddresses.StudentAddressesListener;
import com.caltetix.schoolbus.apis.studentaddresses.GetStudentAddressesAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.studentaddresses.StudentAddressesModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches and updates student addresses for a trip and student. Every outcome goes to the
 * listener, and this class shows no UI itself.
 */
public class StudentAddressesControl extends BaseControl
{
    private String TAG = StudentAddressesControl.class.getSimpleName();
    /**
     * This listener is set once in the constructor and receives every result of both requests. It
     * must not be null.
     */
    private StudentAddressesListener listener;

    public StudentAddressesControl(StudentAddressesListener listener) {
        this.listener = listener;
    }

    /**
     * The student sub id is sent as an int, while the trip id stays a string.
     */
    public void getStudentAddresses(String tripId , int studentSubId)
    {
        GetStudentAddressesAPI getStudentAddressesAPI = initRetrofit().create(GetStudentAddressesAPI.class);
        Call<StudentAddressesModel> call = getStudentAddressesAPI.getStudentAddresses(Utilities.getAuthToken(),
                Utilities.getLang(),
                tripId ,
                studentSubId);
        call.enqueue(new Callback<StudentAddressesModel>() {
            @Override
            public void onResponse(Call<StudentAddressesModel> call, Response<StudentAddressesModel> response) {

                // Only SUCCESS counts as a successful read. Any other code not tested below goes
                // to onBusinessError.
                if (response.code() == Constants.SUCCESS)
                    listener.onGetStudentAddressesSuccess(response.body());
                else  if (response.code() == Constants.INTERNAL_SERVER_ERROR)
                    listener.onServerError();
                else if (response.code() == Constants.UNAUTHORIZED)
                    listener.onUnAuthorizedError();
                else {
                    // The error body is handed over unread. Because it can be read only once, the
                    // listener is the one that reads it.
                    listener.onBusinessError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<StudentAddressesModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // No exception or message is passed to the listener. The cause is only written to
                // the log.
                listener.onConnectionFailed(null);
            }
        });
    }

    /**
     * The whole model is sent as the request body, and the reply returns an updated model of the
     * same type.
     */
    public void updateStudentAddresses(String tripId , int studentSubId , StudentAddressesModel studentAddresses)
    {
        GetStudentAddressesAPI getStudentAddressesAPI = initRetrofit().create(GetStudentAddressesAPI.class);
        Call<StudentAddressesModel> call = getStudentAddressesAPI.updateStudentAddresses(Utilities.getAuthToken(),
                Utilities.getLang(),
                tripId,
                studentSubId , studentAddresses);

        call.enqueue(new Callback<StudentAddressesModel>() {
            @Override
            public void onResponse(Call<StudentAddressesModel> call, Response<StudentAddressesModel> response) {

                // Updates succeed only on CREATED, so a SUCCESS reply to an update is treated as a
                // business error.
                if (response.code() == Constants.CREATED)
                    listener.onUpdateStudentAddressesSuccess(response.body());
                else  if (response.code() == Constants.INTERNAL_SERVER_ERROR)
                    listener.onServerError();
                else if (response.code() == Constants.UNAUTHORIZED)
                    listener.onUnAuthorizedError();
                else {
                    // NOT_FOUND, BAD_REQUEST and any other unlisted code all end here with the
                    // unread error body.
                    listener.onBusinessError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<StudentAddressesModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // As with reads, a failed update sends null to the listener and logs the cause.
                listener.onConnectionFailed(null);
            }
        });
    }


}
