/*
 * Callbacks a notifications control uses to hand back a fetched page, or mark-all-read success, to
 * its screen.
 */
package com.caltetix.schoolbus.activities.notificationslist;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.notifications.NotificationsModel;

public interface NotificationsListener extends BaseListener {

    void onGetNotificationSuccess(NotificationsModel notificationsModel);

    void onMarkAllAsReadSuccess();
}
