/*
 * Stores a trip's notification setting on the server and reports the outcome to a
 * NotificationSettingListener. setNotificationsSetting forwards its six arguments unchanged to the
 * Retrofit API built by BaseControl, together with the token and language read from Utilities at
 * call time. It then enqueues the request, and onResponse maps the status code to a listener
 * method.
 */
package com.caltetix.schoolbus.controls.busarrivalnotifications;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.busarrivalnotifications.NotificationSettingListener;
import com.caltetix.schoolbus.apis.busarrivalnotifications.SetNotificationsSettingAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a trip's notification setting: position, distance and the morning and afternoon mute flags.
 */
public class SetNotificationsSettingControl extends BaseControl {
    private String TAG = SetNotificationsSettingControl.class.getSimpleName();
    /**
     * Target of every callback from setNotificationsSetting; supplied once through the
     * constructor.
     */
    private NotificationSettingListener notificationSettingListener;

    public SetNotificationsSettingControl(NotificationSettingListener notificationSettingListener) {
        this.notificationSettingListener = notificationSettingListener;
    }


    /**
     * No range checks happen here. The coordinates, a possibly null distanceInMeters and both mute
     * flags go to the API exactly as given.
     */
    public void setNotificationsSetting(String tripId, double latitude, double longitude,
                                        Integer distanceInMeters, boolean muteMorning, boolean muteAfternoon) {

        initRetrofit().create(SetNotificationsSettingAPI.class)
                .setNotificationsSetting(Utilities.getAuthToken(), Utilities.getLang(), tripId ,
                                          latitude, longitude, distanceInMeters, muteMorning, muteAfternoon)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Failures pass null rather than t to the listener.
                        notificationSettingListener.onConnectionFailed(null);
                    }
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Only a code equal to Constants.CREATED counts as success. A response
                        // carrying Constants.SUCCESS therefore matches no branch, and no listener
                        // method runs.
                        if (response.code() == Constants.CREATED) {
                            notificationSettingListener.onSetNotificationsSettingSuccess();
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
