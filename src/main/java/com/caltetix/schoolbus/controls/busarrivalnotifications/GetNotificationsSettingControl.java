/*
 * Requests the notification setting of one trip and routes the typed response to a
 * NotificationSettingListener by its status code. getNotificationsSetting creates the API through
 * BaseControl's Retrofit instance and attaches the current token and language from Utilities. It
 * then enqueues the call. The outcome arrives asynchronously in onFailure or onResponse, which
 * pick exactly one listener method or none.
 */
package com.caltetix.schoolbus.controls.busarrivalnotifications;

import com.caltetix.schoolbus.activities.busarrivalnotifications.NotificationSettingListener;
import com.caltetix.schoolbus.apis.busarrivalnotifications.GetNotificationsSettingAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.busarrivalnotifications.NotificationsSettingModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the notification setting for one trip and passes the parsed model to the listener.
 */
public class GetNotificationsSettingControl extends BaseControl {
    private String TAG = GetNotificationsSettingControl.class.getSimpleName();
    private NotificationSettingListener notificationSettingListener;

    public GetNotificationsSettingControl(NotificationSettingListener notificationSettingListener) {
        this.notificationSettingListener = notificationSettingListener;
    }


    public void getNotificationsSetting(String tripId ) {
        initRetrofit().create(GetNotificationsSettingAPI.class)
                .getNotificationSetting(Utilities.getAuthToken(), Utilities.getLang() , tripId)
                .enqueue(new Callback<NotificationsSettingModel>() {
                    @Override
                    public void onFailure(Call<NotificationsSettingModel> call, Throwable t) {
                        // Failures report through onConnectionFailed with null, so t is dropped.
                        notificationSettingListener.onConnectionFailed(null);
                    }
                    @Override
                    public void onResponse(Call<NotificationsSettingModel> call, Response<NotificationsSettingModel> response) {
                        // Codes equal to Constants.SUCCESS or Constants.NOT_FOUND both go to the
                        // success callback with response.body(). Retrofit gives a null body for
                        // any non-2xx response, so the listener can receive a null model here.
                        if (response.code() == Constants.SUCCESS || response.code() == Constants.NOT_FOUND) {
                            notificationSettingListener.onGetNotificationsSettingSuccess(response.body());
                        } else if (response.code() == Constants.BAD_REQUEST) {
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
