/*
 * Sends a new staff rating for a trip to the server and reports the outcome on screen. A progress
 * dialog is shown before the request is queued, and both the response callback and the failure
 * callback dismiss it before doing anything else. A CREATED reply closes the activity and posts
 * the returned model on the default EventBus. Error codes lead to a toast or to a session logout.
 */
package com.caltetix.schoolbus.controls.ratestaff;

import org.greenrobot.eventbus.EventBus;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.ratestaff.AddRatingStaffAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.ratestaff.RateResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRatingStaffControl extends BaseControl {
    private String TAG = "AddNewTripBySohbaCode";
    public void addRating(AppCompatActivity activity, String userId, String staffId , String tripId, String rate, String comment)
    {
        // The dialog belongs to the passed activity, so that activity must still exist when the
        // callback dismisses the dialog and shows toasts through it.
        ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getResources().getString(R.string.please_wait));
        pDialog.show();
        AddRatingStaffAPI addRatingStaffAPI = initRetrofit().create(AddRatingStaffAPI.class);

        // The token and language are read once, when the call is built. The arguments are
        // positional and must follow the order of the AddRatingStaffAPI method.
        Call<RateResultModel> call = addRatingStaffAPI.addRating(Utilities.getAuthToken() ,
                Utilities.getLang() ,userId,  staffId ,  tripId,  rate,  comment);

        call.enqueue(new Callback<RateResultModel>() {
            @Override
            public void onResponse(Call<RateResultModel> call, Response<RateResultModel> response) {
                pDialog.dismiss();

                // Only CREATED counts as success. A code not tested below, such as SUCCESS or
                // FORBIDDEN, only dismisses the dialog and shows nothing else.
                if (response.code() == Constants.CREATED)
                {

                    Toast.makeText(activity, activity.getResources().getString(R.string.rating_done_success) , Toast.LENGTH_SHORT).show();
                    // The post comes after finish(). EventBus delivers to its registered
                    // subscribers whether or not this activity is still open.
                    activity.finish();
                    // Broadcast the new rating to subscribers
                    EventBus.getDefault().post(response.body());
                }

                else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                    try {
                        // The error body can be read only once. If it is not JSON or has no
                        // message key, the exception is only printed and no toast appears.
                        JSONObject error_body = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "error_body: " + error_body.toString());
                        String message = error_body.getString(Constants.KEY_MESSAGE);
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
                else if (response.code() == Constants.UNAUTHORIZED)
                {
                    MainActivity mainActivity = new MainActivity();
                    // For an unauthorized reply, the current activity is handed to MainActivity's
                    // logout routine as its context.
                    mainActivity.logOutFromMySession(activity);
                }

            }

            @Override
            public void onFailure(Call<RateResultModel> call, Throwable t) {
                pDialog.dismiss();
                // Reached on transport problems, such as no network or a timeout, or when the
                // reply could not be converted. A generic connection message is shown for all of
                // these.
                Log.e("onFailure", "onFailure: " + t.getMessage());
                Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
