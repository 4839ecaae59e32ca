/*
 * Receives Firebase Cloud Messaging events: a refreshed token is sent to the app server, and each
 * data message becomes a system notification, an EventBus event or a bus beep. onMessageReceived
 * reads its fields from the data map and picks a branch by the sender topic, then by click_action.
 * setBigTextStyleNotification uses that same action plus two flags to build the intent the
 * notification opens, loads a large icon and posts the notification. It reads state shared with
 * other screens: TripsFragment.listTrips for trip details, TripActivity.currentOpenedTripId and
 * Utilities.isChatRoomOpen to hold back alerts for an open chat, and the per-trip chat sound
 * preference. The static notifyNo counter gives each notification its own id.
 */
package com.caltetix.schoolbus.activities;

import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.absentrequests.HistoryStudentAbsentRequestsActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.MessagesActivity;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsActivity;
import com.caltetix.schoolbus.activities.splash.SplashActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.controls.SendDeviceInfoControl;
import com.caltetix.schoolbus.models.tripslist.Route;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Used as both the notification id and the PendingIntent request code, and bumped after every
     * post, so a new notification never replaces an earlier one; it lives only as long as the
     * process, so after a restart it counts from 0 again.
     */
    private static int notifyNo = 0;

    /**
     * Called when a new FCM token is generated for this app instance.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        Log.d(TAG, "Refreshed token");

        // Marks the device as not registered before the new token is sent; nothing in this class
        // sets the flag back to true.
        Utilities.savePreferences(MyFirebaseMessagingService.this, Constants.PREF_GCM_REGISTERED, false);

        // Send the token to the app server.
        sendRegistrationIdToServer(refreshedToken);
    }


    /**
     * Sends the registration token to the server to be saved.
     *
     * @param deviceToken The new token.
     */
    private void sendRegistrationIdToServer(String deviceToken) {
        Log.i(TAG, "sendRegistrationToServer");

        SendDeviceInfoControl sendDeviceInfoControl = new SendDeviceInfoControl();
        sendDeviceInfoControl.sendDeviceInfo(MyFirebaseMessagingService.this, deviceToken);

    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "FCM_Message_From: " + remoteMessage.getFrom());
        Log.d(TAG, "FCM_Data: " + remoteMessage.toString());


        //get the type
        final String type = remoteMessage.getData().containsKey("type") ? remoteMessage.getData().get("type") : "";
        Log.e(TAG, "type: " + type);


        //get the image url
        String img_url = "";
        try {
            img_url = remoteMessage.getData().get("image_url");
            Log.e(TAG, "image_url: " + img_url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get the title
        String title = "";
        try {
            title = remoteMessage.getData().get("title");
            Log.e(TAG, "title: " + title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get the tag
        String tag = "";
        try {
            tag = remoteMessage.getData().get("tag");
            Log.e(TAG, "tag: " + tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get the body
        String body = "";
        try {
            body = remoteMessage.getData().get("body");
            Log.e(TAG, "body: " + body);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get the action
        String clickedAction = "";
        try {
            clickedAction = remoteMessage.getData().containsKey("click_action") ? remoteMessage.getData().get("click_action") : "";
            Log.e(TAG, "clickedAction: " + clickedAction);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "catch");
        }

        //get the collapse key
        String collapseKey = "";
        try {
            collapseKey = remoteMessage.getData().get("collapseKey");
            Log.e(TAG, "collapse_key: " + collapseKey);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "catch");
        }

        //get the sound
        final String sound = remoteMessage.getData().containsKey("sound") ? remoteMessage.getData().get("sound") : "";


        //if chat notification from GCM topic
        if (remoteMessage.getFrom().contains(Constants.TOPICS_FOR_GCM[2])) {

            // Chat messages arrive from a trip's chat topic, whose name contains TOPICS_FOR_GCM[2]
            // as SubscribeForChatIntentService builds it; a null sender_id or tag throws and is
            // caught below, so that message shows nothing.
            try {
                String sender_id = remoteMessage.getData().get("sender_id");
                Log.e(TAG, "Utilities.isChatRoomOpen: " + Utilities.isChatRoomOpen);
                Log.e(TAG, "senderId: " + sender_id);
                Log.e(TAG, "Utilities.userId: " + Utilities.userId);
                Log.e(TAG, "currentOpenedTripId: " + TripActivity.currentOpenedTripId);

                // A message from someone else is shown when its tag differs from
                // TripActivity.currentOpenedTripId or the chat room is closed; it is held back
                // only when both match the chat now on screen.
                if (!sender_id.equals(Utilities.userId)) { //not sent by the current user
                    if (!tag.equals(TripActivity.currentOpenedTripId) || !Utilities.isChatRoomOpen) { // show notification if not the current opened trip, OR if its chat room is not open
                        // The sound flag comes from the per-trip preference IS_CHAT_ROOM_SOUND_ON
                        // + tag, which defaults to true and is the same key
                        // SubscribeForChatIntentService reads; true as the sixth argument makes a
                        // tap open the trip's chat room.
                        setBigTextStyleNotification(MyFirebaseMessagingService.this, title, body, img_url, tag, true, false, clickedAction, PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.IS_CHAT_ROOM_SOUND_ON + tag, true), collapseKey, sound, type);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (clickedAction.equals(getResources().getString(R.string.clicked_action_trip_request))) {
            setBigTextStyleNotification(MyFirebaseMessagingService.this, title, body, img_url, tag, false, false, clickedAction, true, collapseKey, sound, type);
            // Besides the notification, posts an update so any EventBus subscriber can refresh the
            // pending trip status without waiting for a tap.
            EventBus.getDefault().post(Constants.CONST_UPDATE_PENDING_TRIP_STATUS);
        } else if (clickedAction.equals(getResources().getString(R.string.clicked_action_open_chat))) {
            setBigTextStyleNotification(MyFirebaseMessagingService.this, title, body, img_url, tag, true, false, clickedAction, true, collapseKey, sound, type);
        } else if (clickedAction.equals(getResources().getString(R.string.clicked_action_open_attendance))) {
            // Attendance notifications open the trip screen on its attendance part through the
            // isToOpenAttendance flag.
            setBigTextStyleNotification(MyFirebaseMessagingService.this, title, body, img_url, tag, false, true, clickedAction, true, collapseKey, sound, type);
        }
        //if open the inbox page notification
        else if (clickedAction.equals(getResources().getString(R.string.clicked_action_open_message)) ||
                clickedAction.equals(getResources().getString(R.string.clicked_action_open_inbox))) {
            // Both actions post the same way, but setBigTextStyleNotification sends only
            // open_inbox to MessagesActivity; open_message falls through to NotificationsActivity.
            setBigTextStyleNotification(MyFirebaseMessagingService.this, title, body, img_url, tag, false, false, clickedAction, true, collapseKey, sound, type);
        }
        //if open request page notification
        else if (clickedAction.equals(getResources().getString(R.string.clicked_action_absent_request))) {
            // Absent requests open the request history; a click_action that matches none of these
            // branches, including an empty one, posts nothing.
            setBigTextStyleNotification(MyFirebaseMessagingService.this, title, body, img_url, tag, false, false, clickedAction, true, collapseKey, sound, type);
        }
        //if beep of the bus
        else if (clickedAction.equals(getResources().getString(R.string.clicked_action_bus_beep))) {
            // A bus beep shows no notification and only plays the bundled sound; the completion
            // listener releases the player once playback ends.
            final MediaPlayer mp = MediaPlayer.create(MyFirebaseMessagingService.this, R.raw.beep_notification);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }


    }


    /**
     * Create and show a big text style notification containing the received FCM message.
     *
     * @param messageTitle FCM message title received.
     * @param messageBody  FCM message body received.
     */
    private void setBigTextStyleNotification(Context context, String messageTitle, String messageBody, String imgUrl, String tag, boolean isToOpenChatRoom, boolean isToOpenAttendance, String clickedAction, boolean isSoundOn, String collapseKey, String sound, String type) {

        // Picks the screen the notification opens: the trip screen when either flag is set,
        // otherwise by clickedAction, with NotificationsActivity for every other action.
        Intent intent;
        //open the trip screen
        if (isToOpenChatRoom || isToOpenAttendance) {

            intent = new Intent(this, TripActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // tag must hold the numeric trip id; a null or non-numeric tag throws
            // NumberFormatException, which propagates on the open-chat and attendance paths, since
            // only the chat-topic path calls this inside a try.
            int tripIdToOpen = Integer.parseInt(tag);
            // Looks the trip up in the list TripsFragment last loaded; if no trip has that id, the
            // intent is sent with only its SINGLE_TOP flag and no extras.
            for (int i = 0; i < TripsFragment.listTrips.size(); i++) {
                if (TripsFragment.listTrips.get(i).getId() == tripIdToOpen) {

                    TripsResultModel model = TripsFragment.listTrips.get(i);

                    //Data that need passing to TripActivity
                    intent.putExtra(Constants.INTENT_TRIP_TITLE, model.getTitle());
                    intent.putExtra(Constants.INTENT_TRIP_COMPANY_NAME, model.getCompanyName());
                    intent.putExtra(Constants.INTENT_TRIP_DESCRIPTION, model.getDescription());
                    intent.putExtra(Constants.INTENT_TRIP_IS_CHAT_ENABLED, model.getIsChatEnabled());
                    intent.putExtra(Constants.INTENT_TRIP_HAS_ITINERARY, model.getHasItinerary());
                    intent.putExtra(Constants.INTENT_TRIP_HAS_ATTENDANCE, model.getHasAttendance());
                    intent.putExtra(Constants.INTENT_TRIP_IS_ENABLE_MAP, model.getIsEnableMap());
                    intent.putExtra(Constants.INTENT_TRIP_SPEED_LIMIT_ALERT, model.getSpeedLimitAlert());

                    intent.putExtra(Constants.INTENT_TRIP_COMPANY_TYPE, model.getCompanyType());

                    //for show date as a period in trip activity
                    Utilities.updateStaticParametersForDateFormat(context);
                    intent.putExtra(Constants.INTENT_TRIP_DATE, Utilities.showDateAsAperiod(model.getStartDate(), model.getEndDate()));

                    int tripType = TripsFragment.getTripType(model);
                    intent.putExtra(Constants.INTENT_CURRENT_TRIP_TYPE, tripType);

                    Route jsonRoute_1 = model.getRoute(); //route
                    intent.putExtra(Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE1, jsonRoute_1);

                    Route jsonRoute_2 = model.getRoute_2(); //route_2
                    intent.putExtra(Constants.INTENT_GEO_JSON_LAYER_OBJECT_ROUTE2, jsonRoute_2);

                    intent.putExtra(Constants.INTENT_IS_OPEN_CHAT_ROOM, isToOpenChatRoom);
                    intent.putExtra(Constants.INTENT_IS_OPEN_ATTENDANCE, isToOpenAttendance);

                    intent.putExtra(Constants.INTENT_TRIP_ID_TO_OPEN, tripIdToOpen);

                    // Stops at the first match, so if an id appears twice in the list the earlier
                    // trip is used.
                    break;
                }
            }

        }
        //pending trip notification
        else if (clickedAction.equals(getResources().getString(R.string.clicked_action_trip_request))) {
            // Pending trip requests restart the app from the splash screen in a fresh task,
            // clearing the screens already open, with INTENT_SHOW_HOME_SCREEN set to false.
            intent = new Intent(this, SplashActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(Constants.INTENT_SHOW_HOME_SCREEN, false);
        }
        //if open request page notification
        else if (clickedAction.equals(getResources().getString(R.string.clicked_action_absent_request))) {
            intent = new Intent(this, HistoryStudentAbsentRequestsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(Constants.INTENT_FCM_NOTIFICATION_TAG, tag);
        }
        //open message (inbox)
        else if (clickedAction.equals(getResources().getString(R.string.clicked_action_open_inbox))) {
            intent = new Intent(this, MessagesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(Constants.INTENT_FCM_NOTIFICATION_TAG, tag);
        } else {
            intent = new Intent(this, NotificationsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(Constants.INTENT_FCM_NOTIFICATION_TAG, tag);
        }


        // FLAG_ONE_SHOT lets the intent fire once, and using notifyNo as the request code keeps
        // notifications that open the same activity with different extras from resolving to one
        // shared PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyNo /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        //big text style notification
        final Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.setBigContentTitle(messageTitle);
        bigTextStyle.bigText(messageBody);

        //image
        Bitmap myBitmap = null;
        // With no image_url the launcher icon becomes the large icon; otherwise the image is
        // downloaded on the calling thread. A bad URL or a failed download (both IOException)
        // leaves the bitmap null, and the notification shows without a large icon.
        try {
            if (imgUrl == null)
                myBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_icon);
            else {
                URL url = new URL(imgUrl);
                try (InputStream in = url.openStream()) {
                    myBitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //custom notification
        final Notification.Builder notificationBuilder;

        // Before Android O the sound, priority and large icon are set on the builder itself. From
        // O on, notifications go through channels, so this branch picks a channel and leaves
        // building to Utilities.getMyNotification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Uri defaultSoundUri = null;
            //default sound of the bus
            if (isSoundOn) {
                // Sound applies only when isSoundOn: "default" gives the system notification tone,
                // and any other value, including the "" of a missing key, gives the bundled beep
                // as an android.resource URI; with sound off the URI stays null.
                if (sound.equals("default"))
                    defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                else //sound = beep
                    defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.beep_notification);

            }

            notificationBuilder = new Notification.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.notif_app_icon)
                    .setAutoCancel(true)
                    .setLargeIcon(myBitmap)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setStyle(bigTextStyle)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri);

            Notification notification = notificationBuilder.build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyNo, notification);

        } else {
            //notification channel id
            String notificationChannelId = getString(R.string.default_notification_channel_id);

            //use the bus arrival channel unless the sound is the default one
            notificationChannelId = sound.equals("default") ? notificationChannelId : getString(R.string.bus_arrival_notification_channel_id);

            // Also posted under notifyNo; Utilities.getMyNotification gets the raw image URL, so
            // the bitmap decoded above is not used on this path.
            Notification notification = Utilities.getMyNotification(this, pendingIntent, messageTitle, messageBody, imgUrl, false, notificationChannelId);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyNo, notification);
        }


        //update the notification_no to open new notification separately
        notifyNo += 1;


    }


}
