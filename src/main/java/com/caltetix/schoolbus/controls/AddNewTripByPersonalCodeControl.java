/*
 * Assigns a trip to the signed-in user from a voucher code and shows the outcome on the calling
 * screen. assignTrip shows a progress dialog and sends the voucher with the stored token and
 * language through BaseControl's Retrofit. Each callback dismisses the dialog first. On a 200 it
 * shows the server message, and when the reply says the trip was assigned it empties the local
 * trips table and returns to MainActivity. A 401 logs the user out; a 500, 400 or 404 produces a
 * toast.
 */
package com.caltetix.schoolbus.controls;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.AddNewTripByPersonalCodeAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewTripByPersonalCodeControl extends BaseControl {
    private String TAG = "NewTripByPersonalCode";

    public void assignTrip(AppCompatActivity activity, String voucher) {
        // A new dialog is created for each call and captured by the callback, which dismisses it
        // in both onFailure and onResponse.
        ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getResources().getString(ResourceIds.string.please_wait));
        pDialog.show();

        // On Android, Retrofit runs the request off the main thread and delivers the callbacks on
        // the main thread, so the toasts and activity calls below run there.
        initRetrofit().create(AddNewTripByPersonalCodeAPI.class).addNewTrip(voucher, Utilities.getAuthToken(), Utilities.getLang()).enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pDialog.dismiss();
                Log.e("onFailure", "onFailure: " + t.getMessage());
                Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pDialog.dismiss();
                // Status codes other than 200, 500, 401, 404 and 400 fall through every branch and
                // show nothing beyond the dismissed dialog.
                if (response.code() == Constants.SUCCESS) {

                    // The 200 body must be an object holding both the message key and assigned,
                    // because the getAs calls read each of them.
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    JsonElement jMessage = jsonObject.get(Constants.KEY_MESSAGE);
                    String MESSAGE = jMessage.getAsString();

                    JsonElement jAssigned = jsonObject.get("assigned");
                    boolean ASSIGNED = jAssigned.getAsBoolean();

                    Toast.makeText(activity, MESSAGE, Toast.LENGTH_SHORT).show();
                    // Only an assigned trip changes local state. Otherwise the user sees the
                    // message and stays on this screen.
                    if (ASSIGNED) {
                        DB db = new DB(activity);
                        // A null where clause deletes every row of the trips table, emptying the
                        // locally stored trips.
                        db.getDb().delete(db.getTRIPS_TABLE(), null, null);
                        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in the task
                        // and removes the activities above it. The extra is set to false under the
                        // show-home-screen key, and finish then closes this screen.
                        activity.startActivity(new Intent(activity, MainActivity.class).putExtra(Constants.INTENT_SHOW_HOME_SCREEN, false).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        activity.finish();
                    }
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.server_error), Toast.LENGTH_SHORT).show();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    // Logging out is delegated to a MainActivity created with new, which receives
                    // the current activity as its argument.
                    new MainActivity().logOutFromMySession(activity);
                } else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                    // For 400 and 404 the error body is parsed as JSON and its message key is
                    // shown. If the body cannot be read or parsed, only a stack trace is printed.
                    try {
                        String errorResponse = response.errorBody().string();
                        JSONObject error_body = new JSONObject(errorResponse);
                        Log.e(TAG, "error_body: " + error_body.toString());
                        Toast.makeText(activity, error_body.getString(Constants.KEY_MESSAGE), Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
