/*
 * Launches the app as parent 1 and checks which FCM topics end up subscribed after the trips list
 * loads. Robolectric only records the services the app asks to start, so
 * launchAndRunStartedServices drains those requests and creates and starts each service by hand,
 * waiting until both have stopped themselves. The resulting set is read from FirebaseMessaging,
 * which @Before empties along with TripsFragment.listTrips and Utilities.tripIdToOpen, so nothing
 * carries over between tests. Preference keys that end in a trip id switch off one topic of that
 * trip.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.util.Utilities;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

/** J22: the trips list starts the two subscription services, which subscribe each trip's topics per its switches. */
@RunWith(RobolectricTestRunner.class)
public class TopicSubscriptionsTest extends AppDriver {

    /**
     * The instance the services subscribe through, so its topic set is what they produced.
     */
    private final FirebaseMessaging messaging = FirebaseMessaging.getInstance();

    @Before
    public void forgetTopics() {
        // Clears the shared trips list, the trip to open and every topic so each test starts from
        // nothing.
        TripsFragment.listTrips.clear();
        Utilities.tripIdToOpen = -1;
        for (String topic : messaging.getSubscribedTopics()) messaging.unsubscribeFromTopic(topic);
    }

    @Test
    public void loadingTheTripsSubscribesStartTopicsOfCurrentTripsAndChatTopicsOfAll() throws Exception {
        Set<String> topics = launchAndRunStartedServices();
        // Trips 101 and 103 get morning and afternoon start topics, while 102 gets only its chat
        // topic; every trip gets a chat topic.
        assertEquals(Set.of("tourist_morning_trip_101", "tourist_afternoon_trip_101",
                "tourist_morning_trip_103", "tourist_afternoon_trip_103",
                "chat_room_school_trip_101", "chat_room_school_trip_102", "chat_room_school_trip_103"), topics);
    }

    @Test
    public void switchedOffTopicsAreNotSubscribed() throws Exception {
        // commit() writes synchronously, so the switches are stored before the launch reads them;
        // they turn off 101's morning topic, 103's afternoon topic and 102's chat topic.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREF_IS_START_TRIP_NOTIFICATION_MORNING_ON_101", false)
                .putBoolean("PREF_IS_START_TRIP_NOTIFICATION_AFTERNOON_ON_103", false)
                .putBoolean("IS_CHAT_ROOM_SOUND_ON_102", false)
                .commit();
        Set<String> topics = launchAndRunStartedServices();
        assertEquals(Set.of("tourist_afternoon_trip_101", "tourist_morning_trip_103",
                "chat_room_school_trip_101", "chat_room_school_trip_103"), topics);
    }

    /** Signs parent 1 in, launches, and runs each service the app started as the system would. */
    @SuppressWarnings("unchecked")
    private Set<String> launchAndRunStartedServices() throws Exception {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        launch();
        // Follows the launch through the screens before it until the main screen opens.
        nextUntil(MainActivity.class, 20000);
        List<Service> services = new ArrayList<>();
        waitUntil(20000, () -> {
            Intent intent;
            // Drains every start request recorded so far; a service started later is picked up on
            // the next poll.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    // The service class is loaded from the intent's component name; a class that
                    // cannot be loaded fails the test.
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                    // Creates the service with the recorded intent and delivers one start command
                    // (flags 0, start id 1), as the system would.
                    services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            // Done only when exactly two services ran and both stopped themselves.
            return services.size() == 2 && services.stream().allMatch(s -> shadowOf(s).isStoppedBySelf());
        });
        return messaging.getSubscribedTopics();
    }
}
