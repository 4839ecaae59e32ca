/*
 * Sends an edited name and mobile number, with the auth token and language, to the server and
 * reacts in the UI to the result. Each handled HTTP status maps to one action. Success resets
 * profile info on a MainActivity instance, closes the activity and shows a confirmation. A server
 * error shows a generic message, unauthorized ends the session, and not found shows the server's
 * own message. Other statuses do nothing.
 */
package com.caltetix.schoolbus.controls;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.UpdateProfileInfoAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileInfoControl extends BaseControl {

    private String TAG = "UpdateProfileInfoContro";

    public UpdateProfileInfoControl() {

    }

    public void updateProfileInfo(final AppCompatActivity activity, String name, String mobileNumber) {
        Call<JsonElement> call = initRetrofit().create(UpdateProfileInfoAPI.class)
                .updateProfileInfo(Utilities.getAuthToken(), Utilities.getLang(), name, mobileNumber);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == Constants.SUCCESS) {
                    // The order is reset, finish, then toast; the toast still uses activity as its
                    // context after finish has been called.
                    new MainActivity().resetProfileInfo();
                    activity.finish();
                    Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.your_data_updated_successfuly), Toast.LENGTH_SHORT).show();
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.server_error), Toast.LENGTH_SHORT).show();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    // Unauthorized responses hand the activity to logOutFromMySession instead of
                    // showing a toast.
                    new MainActivity().logOutFromMySession(activity);
                } else if (response.code() == Constants.NOT_FOUND) {
                    try {
                        // errorBody().string() consumes the body stream, so it can be read only
                        // once; the body is expected to be a JSON object holding
                        // Constants.KEY_MESSAGE.
                        JSONObject json = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "error_body: " + json.toString());
                        Toast.makeText(activity, json.getString(Constants.KEY_MESSAGE), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("onFailure", "onFailure: " + t.getMessage());
                // A network or transport failure shows a connection error toast and leaves the
                // activity open for another try.
                Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
