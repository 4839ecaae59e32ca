/*
 * Marks one notification as seen on the server while keeping the shared unseen counter
 * Utilities.notificationsCount in step with it. The counter is lowered before the request is sent
 * and is restored only if the request fails to reach the server.
 */
package com.caltetix.schoolbus.controls;

import android.util.Log;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.apis.SetNotificationToSeenAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetNotificationToSeenControl extends BaseControl {

    private String TAG = "setNotificationToSeen";

    public SetNotificationToSeenControl() {

    }

    public void setNotificationToSeen(Integer notifID) {
        Call<JsonElement> call = initRetrofit().create(SetNotificationToSeenAPI.class)
                .setNotificationToSeen(Utilities.getAuthToken(), notifID);

        // The count drops before the request completes and never goes below zero; onFailure
        // adds back only the one taken here.
        final boolean counted = Utilities.notificationsCount > 0;
        if (counted)
            Utilities.notificationsCount = Utilities.notificationsCount - 1;

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A success needs no work because the counter was already lowered; any other HTTP
                // status also leaves it lowered, since only onFailure restores it.
                if (response.code() == Constants.SUCCESS) {

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Restoring only when counted was set keeps the counter from rising above its
                // starting value, e.g. a count of 0 stays 0 through both the request and a
                // failure.
                if (counted)
                    Utilities.notificationsCount = Utilities.notificationsCount + 1;
            }
        });
    }
}
