/*
 * Loads one page of notifications for the authenticated user and passes the parsed
 * NotificationsModel to a NotificationsListener. getNotifications gets a Retrofit instance from
 * BaseControl.initRetrofit, creates the API proxy and enqueues a call with the current auth token.
 * The callback then maps the reply's status code to one listener method.
 */
package com.caltetix.schoolbus.controls.notificationslist;

import com.caltetix.schoolbus.activities.notificationslist.NotificationsListener;
import com.caltetix.schoolbus.apis.notificationslist.NotificationsAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.notifications.NotificationsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NotificationsControl extends BaseControl {
    private String TAG = NotificationsControl.class.getSimpleName();

    /**
     * Not final, but assigned only in the constructor and used unchecked in every callback.
     */
    private NotificationsListener listener;

    public NotificationsControl(NotificationsListener listener) {
        this.listener = listener;
    }

    /**
     * personal is a boxed Boolean, so null is accepted here and forwarded unchanged.
     */
    public void getNotifications(String page, Boolean personal) {
        // page is a String that is neither parsed nor validated here, so a value such as "2" is
        // sent exactly as given.
        Retrofit retrofit = initRetrofit();

        final NotificationsAPI notificationsAPI = retrofit.create(NotificationsAPI.class);
        // The API takes token, personal, page in that order, unlike this method's (page, personal);
        // keep the order when editing either side.
        final Call<NotificationsModel> notificationsCall = notificationsAPI.getNotificationss(Utilities.getAuthToken(), personal, page);
        notificationsCall.enqueue(new Callback<NotificationsModel>() {
            @Override
            public void onFailure(Call<NotificationsModel> call, Throwable t) {
                // The failure's Throwable is discarded and null is reported.
                listener.onConnectionFailed(null);
            }

            @Override
            public void onResponse(Call<NotificationsModel> call, Response<NotificationsModel> response) {
                if (response.code() == Constants.SUCCESS) {
                    listener.onGetNotificationSuccess((response.body()));
                } else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                    // Not-found and bad-request reach the same onBusinessError call as the final
                    // else. Any status other than success, server error or unauthorized therefore
                    // ends with the raw error body.
                    listener.onBusinessError(response.errorBody());
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    listener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    listener.onUnAuthorizedError();
                } else {
                    listener.onBusinessError(response.errorBody());
                }

            }
        });
    }
}
