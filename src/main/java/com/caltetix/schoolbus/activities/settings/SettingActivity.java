/*
 * Shows the settings of one trip; its id, name and chat flag come from the launching intent. Three
 * toggles cover morning start-trip, afternoon start-trip and chat notifications. Each reads a
 * per-trip preference flag, flips it, saves it and subscribes or unsubscribes the matching
 * Firebase Cloud Messaging topic, so flag and topic change together. Another row opens the bus
 * arrival settings, and a leave row asks for confirmation before calling LeaveTripControl. When
 * onLeaveTripSuccess runs, it drops the trip's topics, database row and in-memory list entry,
 * resets the flags and finishes with RESULT_OK.
 */
package com.caltetix.schoolbus.activities.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.busarrivalnotifications.SetNotificationsSettingActivity;
import com.caltetix.schoolbus.activities.trip.TripListener;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.controls.DB;
import com.caltetix.schoolbus.controls.LeaveTripControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

public class SettingActivity extends BaseActivity implements TripListener, View.OnClickListener {
    private static final String TAG = "SettingActivity";
    public AlertDialog dialogLeaveTrip;
    private LinearLayout llEnableStartTripNotifMorning, llEnableStartTripNotifAfternoon, llEnableChatNotif, llBusArrival, llLeaveTrip;
    private Switch swEnableStartTripNotifMorning, swEnableStartTripNotiAfternoon, swEnableChatNotif;
    /**
     * Read once from the intent in getIntentData. tripId must be a decimal integer, because
     * several methods parse it with Integer.parseInt.
     */
    private String isChatVisible, tripId, tripName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews comes first because every later step uses the views. getIntentData must come
        // before the title and status checks, which need tripName and tripId.
        initViews();
        getIntentData();
        setUpMyCustomActionBar(tripName);
        setUpPreferences();
        checkStartTripMorningNotificationStatus(tripId);
        checkChatNotificationStatus(tripId);
        checkStartTripAfternoonNotificationStatus(tripId);
    }

    /**
     * Chat defaults to on. For trip "12" with nothing stored under IS_CHAT_ROOM_SOUND_ON_12, the
     * default true is returned and the switch is checked.
     */
    private void checkChatNotificationStatus(String tripId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
        boolean isChatNotiON = preferences.getBoolean("IS_CHAT_ROOM_SOUND_ON_" + tripId, true);
        if (isChatNotiON)
            swEnableChatNotif.setChecked(true);
        else
            swEnableChatNotif.setChecked(false);
    }

    private void checkStartTripAfternoonNotificationStatus(String tripId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric tripId, so this
        // check fails unless the intent carries a numeric id.
        boolean isEnabled = Utilities.isStartTripAfternoonNotificationON(Integer.parseInt(tripId));


        if (isEnabled) {
            swEnableStartTripNotiAfternoon.setChecked(true);

        } else {
            swEnableStartTripNotiAfternoon.setChecked(false);
        }
    }

    private void checkStartTripMorningNotificationStatus(String tripId) {
        boolean isEnabled = Utilities.isStartTripMorningNotificationON(Integer.parseInt(tripId));


        if (isEnabled) {
            swEnableStartTripNotifMorning.setChecked(true);

        } else {
            swEnableStartTripNotifMorning.setChecked(false);
        }
    }

    private void getIntentData() {
        // getExtras returns null when the intent has no extras, and the next line would then
        // throw. Callers must pass all three strings.
        Bundle bundle = getIntent().getExtras();
        isChatVisible = bundle.getString(Constants.INTENT_TRIP_IS_CHAT_ENABLED);
        tripId = bundle.getString(Constants.INTENT_TRIP_ID);
        tripName = bundle.getString(Constants.INTENT_TRIP_NAME);

    }

    private void initViews() {
        llEnableStartTripNotifMorning = findViewById(R.id.ll_enable_start_trip_notif_morning);
        llEnableStartTripNotifAfternoon = findViewById(R.id.ll_enable_start_trip_notif_afternoon);
        llEnableChatNotif = findViewById(R.id.ll_enable_chat_notif);
        llBusArrival = findViewById(R.id.ll_bus_arrival);
        llLeaveTrip = findViewById(R.id.ll_leave_trip);
        swEnableStartTripNotifMorning = findViewById(R.id.sw_enable_start_trip_notif_morning);
        swEnableStartTripNotiAfternoon = findViewById(R.id.sw_enable_start_trip_notif_afternoon);
        swEnableChatNotif = findViewById(R.id.sw_enable_chat_notif);
        llEnableStartTripNotifMorning.setOnClickListener(this);
        llEnableStartTripNotifAfternoon.setOnClickListener(this);
        llEnableChatNotif.setOnClickListener(this);
        llBusArrival.setOnClickListener(this);
        llLeaveTrip.setOnClickListener(this);
        swEnableStartTripNotifMorning.setOnClickListener(this);
        swEnableStartTripNotiAfternoon.setOnClickListener(this);
        swEnableChatNotif.setOnClickListener(this);
    }

    /**
     * Uses the same key and default of true as checkChatNotificationStatus, so the switch state on
     * open and the toggle in onClick read the same value.
     */
    private boolean isChatNotificationStatusON(String tripId) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
        boolean isChatNotiON = preferences.getBoolean("IS_CHAT_ROOM_SOUND_ON_" + tripId, true);
        return isChatNotiON;
    }

    private void setUpMyCustomActionBar(String tripName) {
        final TextView tvActionBar = findViewById(R.id.tv_title_action_bar);
        final ImageView ivNavigate = findViewById(R.id.iv_navigate);
        // The title string resource takes the trip name as a format argument.
        tvActionBar.setText(getString(R.string.title_activity_settings, tripName));
        (findViewById(R.id.iv_notif)).setVisibility(View.GONE);
        if (Utilities.getLang().equals("ar"))
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        else
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        ivNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
    }

    private void setUpPreferences() {
        // Only the exact string "true" shows the chat row. A null value would throw here.
        if (isChatVisible.equals("true"))
            llEnableChatNotif.setVisibility(View.VISIBLE);
        else
            llEnableChatNotif.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Row and switch clicks share one branch. The stored flag, not the switch's checked state,
        // decides the new value. If the morning flag is on, the switch is unchecked and the helper
        // saves false and unsubscribes; if it is off, the reverse happens.
        if (v.getId() == R.id.ll_enable_start_trip_notif_morning || v.getId() == R.id.sw_enable_start_trip_notif_morning) {
            boolean isEnabled = Utilities.isStartTripMorningNotificationON(Integer.parseInt(tripId));


            if (isEnabled) {
                swEnableStartTripNotifMorning.setChecked(false);
                subscribeUnsubscibeFromStartTripNotifMorningTopic(tripId, false);

            } else {
                swEnableStartTripNotifMorning.setChecked(true);
                subscribeUnsubscibeFromStartTripNotifMorningTopic(tripId, true);
            }
        } else if (v.getId() == R.id.ll_enable_start_trip_notif_afternoon || v.getId() == R.id.sw_enable_start_trip_notif_afternoon) {
            boolean isEnabled = Utilities.isStartTripAfternoonNotificationON(Integer.parseInt(tripId));


            if (isEnabled) {
                swEnableStartTripNotiAfternoon.setChecked(false);
                subscribeUnsubscibeFromStartTripNotifAfternoonTopic(tripId, false);

            } else {
                swEnableStartTripNotiAfternoon.setChecked(true);
                subscribeUnsubscibeFromStartTripNotifAfternoonTopic(tripId, true);
            }
        } else if (v.getId() == R.id.ll_enable_chat_notif || v.getId() == R.id.sw_enable_chat_notif) {
            // Unlike the start-trip helpers, subscribeUnsubscribeChatNotif does not save the flag,
            // so this branch writes it before changing the topic.
            if (isChatNotificationStatusON(tripId)) {
                swEnableChatNotif.setChecked(false);
                Utilities.savePreferences(SettingActivity.this, "IS_CHAT_ROOM_SOUND_ON_" + tripId, false);
                subscribeUnsubscribeChatNotif(false, tripId);

            } else {
                swEnableChatNotif.setChecked(true);
                Utilities.savePreferences(SettingActivity.this, "IS_CHAT_ROOM_SOUND_ON_" + tripId, true);
                subscribeUnsubscribeChatNotif(true, tripId);
            }

        } else if (v.getId() == R.id.ll_bus_arrival) {
            Intent intent = new Intent(SettingActivity.this, SetNotificationsSettingActivity.class);
            // The trip id goes to the arrival settings screen under the key job_id.
            intent.putExtra("job_id", tripId);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_leave_trip) {
            showDialogLeaveTrip();
        }
    }

    private void showDialogLeaveTrip() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.attention));
        alertDialogBuilder.setMessage(getResources().getString(R.string.leave_trip_alert_message));
        // Confirm dismisses the dialog, shows progress and passes the trip id to a
        // LeaveTripControl created with this activity.
        alertDialogBuilder.setPositiveButton(R.string.confirm_leave_trip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                dialogLeaveTrip.dismiss();
                showProgress();
                LeaveTripControl leaveControl = new LeaveTripControl(SettingActivity.this);
                leaveControl.leaveTrip(tripId);
            }
        });
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialogLeaveTrip.dismiss();
            }
        });
        // The field is set before show(), and the button listeners run only after the dialog is
        // visible, so they find it already assigned.
        dialogLeaveTrip = alertDialogBuilder.create();
        dialogLeaveTrip.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogLeaveTrip.dismiss();
            }
        });

        dialogLeaveTrip.show();
    }

    private void subscribeUnsubscribeChatNotif(boolean subscribe, String tripId) {
        // Chat topics put an underscore between the constant and the trip id, as in "/topics/" +
        // constant + "_12". The start-trip topics append the id directly to their constant.
        String TOPIC_CHAT = "/topics/" + Constants.TOPICS_FOR_GCM[2] + "_" + tripId;
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        if (subscribe) {
            firebaseMessaging.subscribeToTopic(TOPIC_CHAT);
            Log.i(TAG, "subscribed_in_topic: " + TOPIC_CHAT);
        } else {
            firebaseMessaging.unsubscribeFromTopic(TOPIC_CHAT);
            Log.i(TAG, "un_subscribed_from_topic: " + TOPIC_CHAT);
        }
    }


    private void subscribeUnsubscibeFromStartTripNotifMorningTopic(String tripId, boolean subscribe) {
        // The flag is written before the subscription request is sent. subscribeToTopic returns a
        // Task that is not waited on, so the flag records the requested state, not a confirmed
        // one.
        String TOPIC_START_TRIP_NOTIFICATION_MORNING = "/topics/" + Constants.FCM_TOPIC_FOR_START_TRIP_MORNING + tripId;
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        if (subscribe) {
            Utilities.savePreferences("PREF_IS_START_TRIP_NOTIFICATION_MORNING_ON_" + tripId, true);
            firebaseMessaging.subscribeToTopic(TOPIC_START_TRIP_NOTIFICATION_MORNING);
            Log.i(TAG, "subscribed_in_topic: " + TOPIC_START_TRIP_NOTIFICATION_MORNING);
        } else {
            Utilities.savePreferences("PREF_IS_START_TRIP_NOTIFICATION_MORNING_ON_" + tripId, false);
            firebaseMessaging.unsubscribeFromTopic(TOPIC_START_TRIP_NOTIFICATION_MORNING);
            Log.i(TAG, "un_subscribed_from_topic: " + TOPIC_START_TRIP_NOTIFICATION_MORNING);
        }
    }

    private void subscribeUnsubscibeFromStartTripNotifAfternoonTopic(String tripId, boolean subscribe) {
        // Mirrors the morning helper with the afternoon constant and preference key. Flag and
        // topic must be changed together so that the next click, which reads the flag, sees the
        // state the topic was moved to.
        String TOPIC_START_TRIP_NOTIFICATION_AFTERNOON = "/topics/" + Constants.FCM_TOPIC_FOR_START_TRIP_AFTERNOON + tripId;
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        if (subscribe) {
            Utilities.savePreferences("PREF_IS_START_TRIP_NOTIFICATION_AFTERNOON_ON_" + tripId, true);

            firebaseMessaging.subscribeToTopic(TOPIC_START_TRIP_NOTIFICATION_AFTERNOON);
            Log.i(TAG, "subscribed_in_topic: " + TOPIC_START_TRIP_NOTIFICATION_AFTERNOON);
        } else {
            Utilities.savePreferences("PREF_IS_START_TRIP_NOTIFICATION_AFTERNOON_ON_" + tripId, false);
            firebaseMessaging.unsubscribeFromTopic(TOPIC_START_TRIP_NOTIFICATION_AFTERNOON);
            Log.i(TAG, "un_subscribed_from_topic: " + TOPIC_START_TRIP_NOTIFICATION_AFTERNOON);
        }
    }

    @Override
    public void onLeaveTripSuccess() {
        hideProgress();
        // These helpers save false for both start-trip flags. Those writes happen before the
        // resets below, which overwrite them.
        subscribeUnsubscibeFromStartTripNotifMorningTopic(tripId, false);
        subscribeUnsubscibeFromStartTripNotifAfternoonTopic(tripId, false);
        subscribeUnsubscribeChatNotif(false, tripId);
        DB db = new DB(SettingActivity.this);
        // Only this trip's row goes; the other stored trips stay.
        db.getDb().delete(db.getTRIPS_TABLE(), db.getTr_id() + " = ?", new String[]{tripId});
        // Writes true for all three flags after the unsubscribes, so the false values the helpers
        // just saved do not stay stored for this trip id.
        Utilities.savePreferences("IS_CHAT_ROOM_SOUND_ON_" + tripId, true);
        Utilities.savePreferences("PREF_IS_START_TRIP_NOTIFICATION_MORNING_ON_" + tripId, true);
        Utilities.savePreferences("PREF_IS_START_TRIP_NOTIFICATION_AFTERNOON_ON_" + tripId, true);
        // Removes only the first entry whose numeric id matches. The break stops the loop right
        // after remove, before the shifted indexes are visited.
        if (TripsFragment.listTrips != null)
            for (int i = 0; i < TripsFragment.listTrips.size(); i++) {
                if (TripsFragment.listTrips.get(i).getId() == Integer.parseInt(tripId)) {
                    TripsFragment.listTrips.remove(i);
                    break;
                }
            }
        // Sends back the launching intent as the result data with RESULT_OK, so the caller
        // receives the same trip extras it sent.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
