/*
 * Loads one page of a student's past absence requests for a trip and reports the outcome to the
 * listener given to the constructor. The listener is the only output. Success delivers the parsed
 * model, and each handled error status or transport failure calls its own listener method. Any
 * other status calls nothing.
 */
package com.caltetix.schoolbus.controls.absentrequests;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.activities.absentrequests.HistoryStudentAbsentRequestsListener;
import com.caltetix.schoolbus.apis.absentrequests.HistoryStudentAbsentRequestsAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.absentrequests.HistoryStudentAbsentRequestsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryStudentAbsentRequestsControl extends BaseControl {

    /**
     * Fixed at construction and used by every callback, so it receives the results of all requests
     * made through this instance.
     */
    private final HistoryStudentAbsentRequestsListener absentRequestsListener;
    private String TAG = HistoryStudentAbsentRequestsControl.class.getSimpleName();

    public HistoryStudentAbsentRequestsControl(HistoryStudentAbsentRequestsListener absentRequestsListener) {
        this.absentRequestsListener = absentRequestsListener;
    }

    /**
     * tripId, studentSubId and page go to the server unchanged; page picks the page of requests
     * returned.
     */
    public void getAbsentRequests(AppCompatActivity activity, int tripId, int studentSubId, int page) {
        Call<HistoryStudentAbsentRequestsModel> call = initRetrofit().create(HistoryStudentAbsentRequestsAPI.class)
                .getAbsentRequests(Utilities.getAuthToken(), Utilities.getLang(), tripId, studentSubId,page);

        call.enqueue(new Callback<HistoryStudentAbsentRequestsModel>() {
            @Override
            public void onResponse(Call<HistoryStudentAbsentRequestsModel> call, Response<HistoryStudentAbsentRequestsModel> response) {
                if (response.code() == Constants.SUCCESS) {
                    // Retrofit's converter has already parsed the body into
                    // HistoryStudentAbsentRequestsModel, which is passed on as it is.
                    absentRequestsListener.onGeHistoryAbsentRequests(response.body());
                } else if (response.code() == Constants.NOT_FOUND) {
                    // NOT_FOUND is treated as a business error, and the raw error body goes to the
                    // listener unread.
                    absentRequestsListener.onBusinessError(response.errorBody());
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    absentRequestsListener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    absentRequestsListener.onUnAuthorizedError();
                }
            }

            @Override
            public void onFailure(Call<HistoryStudentAbsentRequestsModel> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // The listener receives null here rather than the Throwable, so its
                // implementations must accept a null argument; the cause is only logged.
                absentRequestsListener.onConnectionFailed(null);
            }
        });
    }
}
