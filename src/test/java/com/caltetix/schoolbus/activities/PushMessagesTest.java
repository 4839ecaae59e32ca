/*
 * Feeds data pushes straight into MyFirebaseMessagingService and checks what the shadowed
 * NotificationManager holds afterwards. Where a test needs a session, it signs a parent in through
 * the inherited helpers, then builds a push with push(). It then fires the notification's content
 * intent with tap() to check which screen opens and with what tab, trip or selection. push()
 * cancels every notification first, so each result belongs only to the push just sent, and null
 * means the service posted nothing. The joined flag records a trip joined on the backend so the
 * @After step leaves it again before the next test.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.absentrequests.HistoryStudentAbsentRequestsActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.MessagesActivity;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsActivity;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsAdapter;
import com.caltetix.schoolbus.activities.splash.SplashActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.util.Utilities;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;

/** J21: each push the service knows becomes its notification, and tapping it opens the screen the code names. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest extends ParentSessionDriver {

    /**
     * Fetched before every test; push() clears it before each delivery and then reads back
     * whatever was posted.
     */
    private NotificationManager notifications;
    /**
     * Set only by the trip-request test once it has joined the other trip; leaveJoinedTrip reads
     * it.
     */
    private boolean joined;

    @Before
    public void findNotificationManager() {
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void leaveJoinedTrip() throws IOException {
        // Undoes the trip-assign call so later tests see the parent's original trips list; does
        // nothing when no trip was joined.
        if (joined) call("DELETE", "api/v1/trips/" + BackendServer.OTHER_TRIP_ID + "/", null);
    }

    @Test
    public void openChatPushNotifiesAndItsTapOpensTheTripOnTheChatTab() throws Exception {
        signInAndOpenActiveTrip();

        // This "from" is not a chat topic, so the service routes by click_action; the tag carries
        // the trip id that the tapped screen must open.
        Notification n = push("from", "1234", "click_action", "OPEN_CHAT", "tag", "101",
                "title", "School bus - Line 4", "body", "Samir: we are at the gate");
        assertEquals("School bus - Line 4", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Samir: we are at the gate", n.extras.getString(Notification.EXTRA_TEXT));

        // After the tap, TripActivity.currentOpenedTripId equal to the tag shows that trip 101 was
        // opened from the push.
        TripActivity trip = tap(n, TripActivity.class);
        TabLayout tabs = trip.findViewById(R.id.tabs);
        // The label of the selected tab, not its position, must be the chat string.
        assertEquals(context.getString(R.string.chat), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("101", TripActivity.currentOpenedTripId);
    }

    @Test
    public void eachOtherClickActionOpensItsScreen() throws Exception {
        signInAndOpenActiveTrip();

        // Each push is sent after the previous tap has opened its screen, and push() cancels the
        // earlier notification, so every tap uses only the notification just posted.
        TripActivity attendance = tap(push("from", "1234", "click_action", "OPEN_ATTENDANCE", "tag", "101",
                "title", "Attendance", "body", "Omar got on the bus"), TripActivity.class);
        TabLayout tabs = attendance.findViewById(R.id.tabs);
        assertEquals(context.getString(R.string.attendance), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // Only the class of the opened screen is checked for the inbox action.
        tap(push("from", "1234", "click_action", "OPEN_INBOX", "tag", "601", "title", "Inbox", "body", "b"), MessagesActivity.class);

        NotificationsActivity list = tap(push("from", "1234", "click_action", "OPEN_MESSAGE", "tag", "604",
                "title", "Message", "body", "b"), NotificationsActivity.class);
        ListView rows = list.findViewById(R.id.lv_notifications);
        // Once the list's adapter is set, clickedNotifId must equal the tag 604 parsed as an int,
        // so the tag picks the notification to show.
        waitUntil(10000, () -> rows.getAdapter() != null);
        assertEquals(604, NotificationsAdapter.clickedNotifId);

        // The absence action's tag joins two ids with an underscore; the test checks only that the
        // history screen opens and loads.
        HistoryStudentAbsentRequestsActivity absences = tap(push("from", "1234", "click_action", "ABSENT_REQUEST",
                "tag", "101_11", "title", "Absence", "body", "b"), HistoryStudentAbsentRequestsActivity.class);
        ListView requests = absences.findViewById(R.id.lv_requests);
        // A non-empty adapter shows the history screen fetched at least one request after being
        // opened from the push.
        waitUntil(10000, () -> requests.getAdapter() != null && requests.getAdapter().getCount() > 0);
    }

    @Test
    public void chatTopicPushNotifiesOnlyForOthersMessagesOfARoomNotOnScreen() throws Exception {
        TripActivity trip = signInAndOpenActiveTrip();
        // Utilities.userId is filled after sign-in completes; the pushes below are told apart by
        // sender_id, so the test waits until it holds the parent's id.
        waitUntil(10000, () -> Utilities.userId.equals("" + BackendServer.PARENT_ID));
        TabLayout tabs = trip.findViewById(R.id.tabs);
        // Tab 1 is the chat tab; opening it must set Utilities.isChatRoomOpen, and the first two
        // pushes below rely on room 101 being on screen.
        tabs.getTabAt(1).view.performClick();
        idle();
        assertTrue(Utilities.isChatRoomOpen);

        // Chat pushes come from this topic prefix followed by the trip id, with no click_action.
        String topic = "/topics/chat_room_school_trip_";
        // A message from the parent's own sender id posts nothing.
        assertEquals(null, push("from", topic + "101", "sender_id", "1", "tag", "101", "title", "t", "body", "mine"));
        // Another sender's message in room 101, the room on screen, also posts nothing.
        assertEquals(null, push("from", topic + "101", "sender_id", "11", "tag", "101", "title", "t", "body", "on screen"));
        // The same sender in room 102, which is not on screen, does post a notification.
        Notification other = push("from", topic + "102", "sender_id", "11", "tag", "102", "title", "Summer camp", "body", "photos");
        assertNotNull(other);
        // Tapping it moves the trip screen to trip 102 on its chat tab.
        TripActivity camp = tap(other, TripActivity.class);
        assertEquals("102", TripActivity.currentOpenedTripId);
        TabLayout campTabs = camp.findViewById(R.id.tabs);
        assertEquals(context.getString(R.string.chat), campTabs.getTabAt(campTabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void tripRequestAcceptedNotifiesAndReloadsTheTripsList() throws Exception {
        signInAndOpenActiveTrip();
        // The list is taken before joining so the same adapter is read after the push reloads it.
        ListView trips = mainScreen().findViewById(R.id.lv_trips);
        // The parent starts with three trips; the count of four below is measured from this.
        waitUntil(10000, () -> TripsFragment.listTrips.size() == 3);
        // Joining by voucher happens before the push, so the reload the push triggers finds the
        // new trip; joined makes @After leave it again.
        call("POST", "api/v1/trip-assign/", "voucher=" + BackendServer.VOUCHER_OTHER_TRIP);
        joined = true;

        Notification n = push("from", "1234", "click_action", "TRIP_REQUEST", "tag", "104",
                "title", "Request accepted", "body", "You joined Smart Village shuttle");
        // Waits for the joined trip's id to appear in the shared TripsFragment.listTrips.
        waitUntil(10000, () -> TripsFragment.listTrips.stream().anyMatch(t -> t.getId() == BackendServer.OTHER_TRIP_ID));
        assertEquals(4, TripsFragment.listTrips.size());
        // The row at position 3, the fourth trip, built fresh from the adapter, must show the
        // joined trip's title.
        assertTrue(texts(trips.getAdapter().getView(3, null, trips)).contains("Smart Village shuttle"));
        // Tapping the trip-request notification starts the app from the splash screen.
        tap(n, SplashActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pushWithAPictureShowsItAndOneWithoutShowsTheLauncherIcon() {
        // With image_url pointing at a picture the backend serves, the large icon must be that
        // picture; NATIVE graphics mode gives the decoded bitmap real pixels to read.
        Notification withPicture = push("from", "1234", "click_action", "OPEN_INBOX", "tag", "601", "title", "Inbox",
                "body", "b", "image_url", backend.baseUrl() + "media/logos/nvs.png");
        Bitmap picture = withPicture.getLargeIcon().getBitmap();
        assertEquals(Color.WHITE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)); // the served picture's white disc
        // Without image_url the large icon is the launcher icon; one pixel compared with the
        // decoded resource tells the two apart.
        Bitmap icon = push("from", "1234", "click_action", "OPEN_INBOX", "tag", "601", "title", "Inbox", "body", "b").getLargeIcon().getBitmap();
        assertEquals(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_icon).getPixel(1, 1), icon.getPixel(1, 1));
    }

    @Test
    public void busBeepPlaysTheBeepAndPostsNothing() {
        // Registers media info for the beep's resource URI so the MediaPlayer the service creates
        // for it can reach the STARTED state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.beep_notification),
                new ShadowMediaPlayer.MediaInfo());
        // A one-element array lets the create listener hand out the shadow of the player made
        // during the push.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        // A bus-beep push plays a sound instead of posting, so push() returns null.
        assertEquals(null, push("from", "1234", "click_action", "BUS_BEEP", "tag", "101", "title", "t", "body", "b"));
        assertEquals(R.raw.beep_notification, player[0].getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void pushWithoutAClickActionPostsNothing() {
        // With neither a click_action nor a chat topic in "from", nothing is posted.
        assertEquals(null, push("from", "1234", "tag", "601", "title", "t", "body", "b"));
    }

    @Test
    public void newTokenRegistersTheDeviceAgain() {
        // The stored sign-in gives the service a session to register the device under.
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-after-refresh");
        // The registration is sent in the background, so the backend's last POST body to devices
        // is polled; String.valueOf turns a missing body into "null" so contains() cannot throw.
        waitUntil(10000, () -> String.valueOf(backend.lastBody("POST", "api/v1/devices")).contains("registration_id=token-after-refresh"));
    }

    /** Delivers a data push as the messaging service would; returns the notification it posted, or null. */
    private Notification push(String... pairs) {
        // Cancelling first makes get(0) below the notification of this push alone.
        notifications.cancelAll();
        Bundle data = new Bundle();
        // Arguments alternate key and value; an odd count reads past the end of the array on the
        // last key.
        for (int i = 0; i < pairs.length; i += 2) data.putString(pairs[i], pairs[i + 1]);
        // A new service instance handles each push, receiving a RemoteMessage built only from the
        // data bundle.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // Runs the queued main-thread work so posting has finished before the manager is read.
        idle();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(0);
    }

    private <T extends Activity> T tap(Notification n, Class<T> screen) throws PendingIntent.CanceledException {
        // Firing the content intent stands for the user's tap on the notification.
        n.contentIntent.send();
        Activity next = next(10000);
        // The failure message names the class that actually opened.
        assertTrue(next.getClass().getName(), screen.isInstance(next));
        return screen.cast(next);
    }

    private void call(String method, String path, String form) {
        // Calls the backend with the signed-in token; any status of 300 or above fails the test.
        assertTrue(backendCall(method, path, Utilities.getAuthToken(), form).get("code").getAsInt() < 300);
    }
}
