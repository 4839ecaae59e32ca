/*
 * Sends a mark-all-as-read request carrying only the auth token and reports the result to a
 * NotificationsListener. markAllAsRead gets a Retrofit instance from BaseControl.initRetrofit,
 * creates the API proxy and enqueues the call. The reply's status code picks the callback, and a
 * success carries no data, only the signal.
 */
package com.caltetix.schoolbus.controls.notificationslist;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsListener;
import com.caltetix.schoolbus.apis.notificationslist.MarkAllAsReadAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MarkAllAsReadControl extends BaseControl {

    private String TAG = MarkAllAsReadControl.class.getSimpleName();
    /**
     * Final and set in the constructor; every callback path uses it without a null check.
     */
    private final NotificationsListener notificationsListener;

    public MarkAllAsReadControl(NotificationsListener notificationsListener) {
        this.notificationsListener = notificationsListener;
    }

    public void markAllAsRead() {
        Retrofit retrofit = initRetrofit();

        final MarkAllAsReadAPI markAllAsReadAPI = retrofit.create(MarkAllAsReadAPI.class);
        // No language is sent, unlike the login and sign-up requests, and the token is read at the
        // moment this method runs.
        final Call<JsonElement> markAllAsRead = markAllAsReadAPI.markAllAsRead(Utilities.getAuthToken());

        markAllAsRead.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                notificationsListener.onConnectionFailed(null);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == Constants.SUCCESS) {
                    notificationsListener.onMarkAllAsReadSuccess();
                } else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                    notificationsListener.onBusinessError(response.errorBody());
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    notificationsListener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    notificationsListener.onUnAuthorizedError();
                }
            }
        });
    }
}
