/*
 * Subscribes this device to the morning and afternoon start-trip FCM topics for each trip in the
 * static listPageTrips that has not yet ended, following each trip's per-period setting from
 * Utilities. The list must be set before the service starts. onHandleIntent runs the loop, and any
 * exception, such as a null list or an unparsable date, is caught there, stops the remaining trips
 * and clears the registered flag.
 */
package com.caltetix.schoolbus.activities;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SubsribeIntentService extends IntentService {

    private static final String TAG = "SubIntentService";

    public static List<TripsResultModel> listPageTrips;


    public SubsribeIntentService() {
        super(TAG);
    }


    /**
     * Returns false only when the current date from Utilities.getCurrentDate, in the trip date
     * format, is after the trip's end date. A trip ending today compares equal (0) and counts as
     * active, as does any later trip. If the end date fails to parse it stays null and the
     * comparison throws, which onHandleIntent catches.
     */
    private boolean isActiveOrUpcomingTrip(TripsResultModel trip) {

        DateFormat dateformat_from_server = null;
        Date date_start = null;
        Date date_end = null;

        dateformat_from_server = new SimpleDateFormat(Constants.CONST_TRIP_DATE_FORMAT);
        Date currentDate = Utilities.getCurrentDate(Constants.CONST_TRIP_DATE_FORMAT);

        try {
            date_start = dateformat_from_server.parse(trip.getStartDate());
            date_end = dateformat_from_server.parse(trip.getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //the trip has ended if the current date is after its end date
        if (currentDate.compareTo(date_end) > 0)
            return false;

        date_start.compareTo(currentDate);
        return true;
    }


    private void subscribeTopics(List<TripsResultModel> listTrips) {
        Log.e(TAG, "listTrips_size: " + listTrips.size());

        for (int i = 0; i < listTrips.size(); i++) {

            if (!isActiveOrUpcomingTrip(listTrips.get(i))) {
                Log.e(TAG, "Not_subscribed_old_trip: " + listTrips.get(i).getTitle());
                continue;
            }

            // start trip notification morning
            if (Utilities.isStartTripMorningNotificationON(listTrips.get(i).getId())) {

                // Topic names are the period prefix followed directly by the trip id with no
                // separator, e.g. prefix + "42"; the morning and afternoon settings are checked
                // and subscribed independently.
                String topic = "/topics/" + Constants.FCM_TOPIC_FOR_START_TRIP_MORNING + listTrips.get(i).getId();
                FirebaseMessaging.getInstance().subscribeToTopic(topic);

                Log.e(TAG, "Subscribed_topic: " + topic + ", " + listTrips.get(i).getTitle());

            } else {
                Log.e(TAG, "Not_subscribed: " + listTrips.get(i).getTitle());
            }


            // start trip notification afternoon
            if (Utilities.isStartTripAfternoonNotificationON(listTrips.get(i).getId())) {

                String topic = "/topics/" + Constants.FCM_TOPIC_FOR_START_TRIP_AFTERNOON + listTrips.get(i).getId();
                FirebaseMessaging.getInstance().subscribeToTopic(topic);

                Log.e(TAG, "Subscribed_topic: " + topic + ", " + listTrips.get(i).getTitle());

            } else {
                Log.e(TAG, "Not_subscribed: " + listTrips.get(i).getTitle());
            }

        }


    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            // An empty list skips the work, and a null one throws here and is caught below.
            if (listPageTrips.size() != 0) {
                subscribeTopics(listPageTrips);
            }


        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            Utilities.savePreferences(this, Constants.PREF_GCM_REGISTERED, false);
        }
    }


}
