package com.caltetix.schoolbus.activities.busarrivalnotifications;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.busarrivalnotifications.NotificationsSettingModel;

/**
 * An interface to define a listener of the notifications setting controls
 */
public interface NotificationSettingListener extends BaseListener {


    /**
     * an internal method to be called when Notifications Setting has retrieved.
     */
    void onGetNotificationsSettingSuccess(NotificationsSettingModel notificationsSettingInfo);

    /**
     * an internal method to be called when Notifications Setting has Set.
     */
    void onSetNotificationsSettingSuccess();

    /**
     * an internal method to be called when Notifications Setting has Deleted.
     */
    void onDeleteNotificationsSettingSuccess();

}
