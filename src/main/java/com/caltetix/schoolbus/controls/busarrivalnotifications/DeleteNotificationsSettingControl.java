/*
 * Deletes one stored notification setting by id on the server and reports the outcome to a
 * NotificationSettingListener. The listener comes in through the constructor. delete builds the
 * API from BaseControl's Retrofit instance and reads the token and language from Utilities at call
 * time. It then enqueues the request, so the result arrives later through onFailure or onResponse,
 * which call one listener method or none.
 */
package com.caltetix.schoolbus.controls.busarrivalnotifications;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.busarrivalnotifications.NotificationSettingListener;
import com.caltetix.schoolbus.apis.busarrivalnotifications.DeleteNotificationsSettingAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteNotificationsSettingControl extends BaseControl {
    private String TAG = DeleteNotificationsSettingControl.class.getSimpleName();

    /**
     * Set in the constructor; every callback below reports to it.
     */
    NotificationSettingListener notificationSettingListener;

    public DeleteNotificationsSettingControl(NotificationSettingListener notificationSettingListener) {
        this.notificationSettingListener = notificationSettingListener;
    }

    public void delete(Integer id) {
        initRetrofit().create(DeleteNotificationsSettingAPI.class)
                .delete(Utilities.getAuthToken(), Utilities.getLang(), id)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Transport or conversion failures reach the listener as null rather than
                        // as the Throwable t.
                        notificationSettingListener.onConnectionFailed(null);
                    }
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Success is a code equal to Constants.NOT_CONTENT, and the body is never
                        // read. A code outside the four checked groups reaches no listener method.
                        if (response.code() == Constants.NOT_CONTENT) {
                            notificationSettingListener.onDeleteNotificationsSettingSuccess();
                        } else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                            notificationSettingListener.onBusinessError(response.errorBody());
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            notificationSettingListener.onServerError();
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            notificationSettingListener.onUnAuthorizedError();
                        }
                    }
                });
    }
}
