package com.caltetix.schoolbus.controls.addfeedback;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.addfeedback.AddTripFeedbackListener;
import com.caltetix.schoolbus.apis.addfeedback.FeedBackAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends trip feedback. The listener field is read when the response arrives, not when the request
 * is sent.
 */
public class AddTripFeedbackControl extends BaseControl {
    // TAG using for knowing in the log where error happening
    private String TAG = "AddTripFeedbackControl";
    //AddFeedback Listener convenient Interface
    AddTripFeedbackListener addTripFeedbackListener;

    public AddTripFeedbackControl(AddTripFeedbackListener addTripFeedbackListener) {
        this.addTripFeedbackListener = addTripFeedbackListener;
    }

    /**
     * Sets the listener that receives the results.
     *
     * @param addTripFeedbackListener
     */
    public void setAddTripFeedbackListener(AddTripFeedbackListener addTripFeedbackListener) {
        // Calling it swaps the listener, and a request already in flight then reports to the new
        // one.
        this.addTripFeedbackListener = addTripFeedbackListener;
    }

    /**
     * Send Feedback. Calling Retrofit Network - Give Endpoints to the Interface to return data
     *
     * @param tripId
     * @param name
     * @param message
     */
    public void sendFeedback(String tripId, String name, String message) {
        //initialize the retrofit
        initRetrofit()
                //pass the FeedBackAPI and return the methods
                .create(FeedBackAPI.class)
                //pass the token, language and request data to the API
                .sendFeedback(Utilities.getAuthToken(), Utilities.getLang(), tripId, name, message)
                //attach call with this method to run in background
                .enqueue(new Callback<JsonElement>() {
                    // Only 201 is success. Statuses outside 201, 400, 404, 500 and 401 call no
                    // listener method, so the caller waits with no result.
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        //check if response code equal to 201 is return Success value
                        if (response.code() == Constants.CREATED) {
                            addTripFeedbackListener.onAddTripFeedbackSuccess();
                            //if code return 404 or 400 return an error from server
                        } else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                            addTripFeedbackListener.onBusinessError(response.errorBody());
                            //if code return 500 is return an error from server
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            addTripFeedbackListener.onServerError();
                            //if code return 401 is error in token is invalid
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            addTripFeedbackListener.onUnAuthorizedError();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // The Throwable is dropped entirely; the listener only learns that the
                        // call failed, passed as null.
                        addTripFeedbackListener.onConnectionFailed(null);
                    }
                });
    }
}
