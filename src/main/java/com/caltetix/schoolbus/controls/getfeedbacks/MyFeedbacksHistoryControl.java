/*
 * Fetches one page of the user's sent feedback history and forwards the parsed model or an error
 * to a MyFeedbacksHistoryListener. getMyFeedbacks passes the page number, with the token and
 * language from Utilities, to the Retrofit API from BaseControl and enqueues the call. The
 * callbacks log transport failures under TAG and map every status code to one listener method.
 */
package com.caltetix.schoolbus.controls.getfeedbacks;

import android.util.Log;

import com.caltetix.schoolbus.activities.getfeedbacks.sent.MyFeedbacksHistoryListener;
import com.caltetix.schoolbus.apis.getfeedbacks.GetMyFeedbacksAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.getfeedbacks.MyFeedbacksHistoryModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of the feedback history and passes the parsed model to the listener.
 */
public class MyFeedbacksHistoryControl extends BaseControl {

    private String TAG = MyFeedbacksHistoryControl.class.getSimpleName();
    /**
     * Final, so all requests from this instance report to the same listener.
     */
    private final MyFeedbacksHistoryListener myfeedbackHistoryListener;

    public MyFeedbacksHistoryControl(MyFeedbacksHistoryListener myfeedbackHistoryListener) {
        this.myfeedbackHistoryListener = myfeedbackHistoryListener;
    }

    /**
     * page is forwarded without validation, so the caller keeps the paging state and asks for each
     * page by number.
     */
    public void getMyFeedbacks(int page) {
        initRetrofit().create(GetMyFeedbacksAPI.class)
                .getMyFeedbacks(Utilities.getAuthToken(), Utilities.getLang(), page)
                .enqueue(new Callback<MyFeedbacksHistoryModel>() {
                    @Override
                    public void onFailure(Call<MyFeedbacksHistoryModel> call, Throwable t) {
                        // The message is logged here because the listener only receives null.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        myfeedbackHistoryListener.onConnectionFailed(null);
                    }

                    @Override
                    public void onResponse(Call<MyFeedbacksHistoryModel> call, Response<MyFeedbacksHistoryModel> response) {
                        if (response.code() == Constants.SUCCESS) {
                            myfeedbackHistoryListener.onGetMyFeedbackSuccess(response.body());
                        } else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                            // NOT_FOUND and BAD_REQUEST get the same handling as the final else
                            // branch, so the listener cannot tell them apart from other unexpected
                            // codes. Only SUCCESS, INTERNAL_SERVER_ERROR and UNAUTHORIZED have
                            // their own callbacks.
                            myfeedbackHistoryListener.onBusinessError(response.errorBody());
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            myfeedbackHistoryListener.onServerError();
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            myfeedbackHistoryListener.onUnAuthorizedError();
                        } else {
                            myfeedbackHistoryListener.onBusinessError(response.errorBody());
                        }
                    }
                });
    }
}
