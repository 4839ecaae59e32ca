/*
 * Sends changes to an existing staff rating and reports the result on the calling screen. The
 * request is the same as when adding a rating, plus an id, and the reply is handled with the same
 * status branches. A progress dialog covers the whole request and is dismissed first in every
 * callback. On CREATED the body is logged and toasted, the activity is closed, and the updated
 * model is posted on the default EventBus.
 */
package com.caltetix.schoolbus.controls.ratestaff;

import org.greenrobot.eventbus.EventBus;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.ratestaff.EditRatingStaffAPI;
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

public class EditRatingStaffControl extends BaseControl {
    private  String TAG =  EditRatingStaffControl.class.getSimpleName();

    /**
     * The id is sent as the last argument, after the same user, staff, trip, rate and comment
     * values that adding a rating sends.
     */
    public void editRating(AppCompatActivity activity, String userId, String staffId, String tripId, String rate, String comment, Integer id)
    {
        ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getResources().getString(R.string.please_wait));
        pDialog.show();
        EditRatingStaffAPI editRatingStaffAPI = initRetrofit().create(EditRatingStaffAPI.class);

        // The order here must match the EditRatingStaffAPI signature, because Retrofit binds each
        // argument by its position.
        Call<RateResultModel> call = editRatingStaffAPI.editRating(Utilities.getAuthToken() ,
                Utilities.getLang() ,userId,  staffId ,  tripId,  rate,  comment, id);

        call.enqueue(new Callback<RateResultModel>() {
            @Override
            public void onResponse(Call<RateResultModel> call, Response<RateResultModel> response) {
                pDialog.dismiss();

                // Success here is CREATED, not SUCCESS, matching the add flow. Any code not listed
                // below only closes the dialog.
                if (response.code() == Constants.CREATED)
                {
                    // This calls toString on the body, which assumes a CREATED reply always
                    // carries one.
                    Log.e(TAG, "ResponseCode: " + response.body().toString());
                    Toast.makeText(activity, activity.getResources().getString( R.string.rating_edited_success) , Toast.LENGTH_SHORT).show();
                    activity.finish();
                    // Broadcast the edited rating to subscribers
                    EventBus.getDefault().post(response.body());
                }

                else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                    try {
                        // The NOT_FOUND and BAD_REQUEST replies are expected to carry JSON with a
                        // message field, which is shown as is. A parse or read failure is only
                        // printed.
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
                    // The logout routine receives the current activity, so the session ends from
                    // whichever screen made the call.
                    mainActivity.logOutFromMySession(activity);
                }
            }

            @Override
            public void onFailure(Call<RateResultModel> call, Throwable t) {
                pDialog.dismiss();
                // Connection failures get the same generic toast as in the add flow. The dialog
                // has already been dismissed above.
                Log.e("onFailure", "onFailure: " + t.getMessage());
                Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
