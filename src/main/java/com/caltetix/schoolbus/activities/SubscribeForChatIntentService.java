/*
 * Subscribes this device to the FCM chat topic of each trip in the static listPageTrips, which
 * callers must fill before starting the service; trips whose chat sound preference is off are left
 * unsubscribed. Any failure, including a null list, is caught and marks the device as not
 * registered.
 */
package com.caltetix.schoolbus.activities;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

public class SubscribeForChatIntentService extends IntentService {

    private static final String TAG = "SubsribeForChat";

    public static List<TripsResultModel> listPageTrips;


    public SubscribeForChatIntentService() {
        super(TAG);
    }


    private void subscribeTopics(List<TripsResultModel> listTrips) {
        Log.e(TAG, "listTrips_size: " + listTrips.size());

        for (int i = 0; i < listTrips.size(); i++) {

            // The topic is "/topics/" + the chat prefix + "_" + trip id, so trip 42 ends in "_42";
            // onMessageReceived recognises chat messages by that prefix in the sender.
            String topic = "/topics/" + Constants.TOPICS_FOR_GCM[2] + "_" + String.valueOf(listTrips.get(i).getId());

            // Reads the same per-trip key that the messaging service uses, defaulting to true, so
            // a trip that was never muted is subscribed.
            final boolean isSoundOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.IS_CHAT_ROOM_SOUND_ON + listTrips.get(i).getId(), true);
            if (isSoundOn) {
                Log.e(TAG, "Subscribed to topic: " + topic);
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            } else
                Log.e(TAG, "Mute in topic: " + topic);

        }


    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            if (listPageTrips.size() != 0) {
                subscribeTopics(listPageTrips);
            }


        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            Utilities.savePreferences(this, Constants.PREF_GCM_REGISTERED, false);
        }
    }


}
