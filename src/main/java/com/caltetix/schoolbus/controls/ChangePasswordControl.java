/*
 * Changes the signed-in user's password and reports the result on the calling screen.
 * changePassword shows a progress dialog and sends the language, the stored token and the three
 * password strings. Both callbacks dismiss the dialog first. A 200 toasts the reply's status text
 * and closes the screen. A 500 toasts a server error, a 401 logs out, and a 400 or 404 toasts text
 * taken from the JSON error body; any other code leaves only the dismissed dialog.
 */
package com.caltetix.schoolbus.controls;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.ChangePasswordAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordControl extends BaseControl {
    private String TAG = "ChangePasswordControl";

    /**
     * The confirmation is forwarded as given, and nothing here compares it with newPassword.
     */
    public void changePassword(AppCompatActivity activity, String oldPassword, String newPassword,
                               String confirmNewPassword) {
        ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getResources().getString(ResourceIds.string.please_wait));
        pDialog.show();

        initRetrofit().create(ChangePasswordAPI.class).changePassword(Utilities.getLang(), Utilities.getAuthToken(),oldPassword,newPassword,confirmNewPassword).enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pDialog.dismiss();
                Log.e("onFailure", "onFailure: " + t.getMessage());
                Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.internet_connection_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pDialog.dismiss();
                if (response.code() == Constants.SUCCESS) {
                    try {
                        // The Gson JsonElement is turned back into text and parsed again with
                        // org.json, so that getString can read the status key.
                        JSONObject obj = new JSONObject(response.body().toString());
                        Toast.makeText(activity, obj.getString(Constants.STATUS), Toast.LENGTH_SHORT).show();
                        // The screen closes only after the status key was read. A JSONException
                        // skips finish and leaves the user on the form.
                        activity.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    Toast.makeText(activity, activity.getResources().getString(ResourceIds.string.server_error), Toast.LENGTH_SHORT).show();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    new MainActivity().logOutFromMySession(activity);
                } else if (response.code() == Constants.BAD_REQUEST) {
                    // A 400 is read only as an error on current_password. If that key is absent,
                    // getString throws and nothing is shown.
                    try {
                        JSONObject error_body = new JSONObject(response.errorBody().string());
                        String errorString = error_body.getString("current_password");
                        // Android's getString renders a JSON array as its text, so stripping the
                        // bracket-and-quote pairs turns ["Wrong password."] into Wrong password.
                        // With two entries, ["a","b"] becomes a","b.
                        errorString = errorString.replace("[\"", "");
                        errorString = errorString.replace("\"]", "");

                        Log.e(TAG, "error_body: " + error_body.toString());
                        Toast.makeText(activity, errorString, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == Constants.NOT_FOUND) {
                    // A 404 shows the message key of the error body, as the trip-assignment
                    // control does.
                    try {
                        JSONObject error_body = new JSONObject(response.errorBody().string());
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
