/*
 * Fetches the number of unseen notifications and stores it in Utilities.notificationsCount. When
 * asked, it then has a MainActivity instance refresh the shown count for the given activity.
 */
package com.caltetix.schoolbus.controls;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.UnSeenNotificationsCountAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnSeenNotificationsCountControl extends BaseControl {

    private String TAG = "UnSeenNotifCountControl";

    public UnSeenNotificationsCountControl() {

    }

    /**
     * isCallerMainActivity is a Boolean that is unboxed inside the callback, so a null value would
     * throw there.
     */
    public void getUnSeenNotificationsCount(final AppCompatActivity activity, final Boolean isCallerMainActivity) {
        Call<JsonElement> call = initRetrofit().create(UnSeenNotificationsCountAPI.class)
                .getUnSeenNotificationsCount(Utilities.getAuthToken());

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == Constants.SUCCESS) {
                    // Expects a JSON object body with an integer field "count"; e.g. {"count": 3}
                    // sets the counter to 3 and overwrites any local decrements made by
                    // SetNotificationToSeenControl.
                    Utilities.notificationsCount = response.body().getAsJsonObject().get("count").getAsInt();
                    if (isCallerMainActivity)
                        new MainActivity().showNotificationsCount(activity);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures and non-success statuses leave the stored count and the
                // display as they were.
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
