/*
 * Base for tests that sign the seeded parent in. Before each test it resets statics the app keeps
 * from one test to the next and records the unread flag of every backend message by id. After each
 * test it writes those flags back directly into the backend's database object. Its helpers find
 * the main screen among the started screens and read one message's unread flag from the backend
 * state.
 */
package com.caltetix.schoolbus.activities;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsAdapter;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripchat.TripChatRoomFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * Parent 1 signed in from the app's start, with the statics these jobs read reset, and the
 * messages' read flags of the shared backend stand-in put back after each test.
 */
public abstract class ParentSessionDriver extends AppDriver {

    private final Map<Integer, Boolean> unreadBefore = new HashMap<>();

    @Before
    public void resetStaticsAndKeepReadFlags() throws ReflectiveOperationException {
        // Screens of earlier tests are never destroyed: a fresh default bus drops their subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TripChatRoomFragment.isLoadedData = false;
        // Both notification adapters keep the last tapped id in a static. -1 is the value the
        // tests read as no tap.
        NotificationsAdapter.clickedNotifId = -1;
        com.caltetix.schoolbus.activities.getfeedbacks.inbox.NotificationsAdapter.clickedNotifId = -1;
        // The flags are recorded by message id so that the After method can put each one back.
        for (JsonElement m : backend.state().getAsJsonArray("messages")) {
            unreadBefore.put(m.getAsJsonObject().get("id").getAsInt(), m.getAsJsonObject().get("unread").getAsBoolean());
        }
    }

    @After
    public void restoreReadFlags() throws ReflectiveOperationException {
        // The live message list is reached by reflection, through the backend's state field and
        // that object's db field, and is changed in place.
        Field stateField = BackendServer.class.getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(backend);
        Field dbField = state.getClass().getDeclaredField("db");
        dbField.setAccessible(true);
        // Holds the state object's monitor while the flags are written, so the writes happen under
        // any lock the backend takes on that object.
        synchronized (state) {
            for (JsonElement m : ((JsonObject) dbField.get(state)).getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                message.addProperty("unread", unreadBefore.get(message.get("id").getAsInt()));
            }
        }
    }

    /** Signs parent 1 in and launches; the only active trip (101) opens by itself. */
    protected TripActivity signInAndOpenActiveTrip() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        launch();
        // Waits for the trip screen, which the launch opens by itself after the main screen.
        return nextUntil(TripActivity.class, 20000);
    }

    protected MainActivity mainScreen() {
        // Returns the first started main screen. get() throws if none was started.
        return (MainActivity) screens.stream().filter(s -> s instanceof MainActivity).findFirst().get();
    }

    protected boolean unread(int messageId) {
        for (JsonElement m : backend.state().getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("id").getAsInt() == messageId) return m.getAsJsonObject().get("unread").getAsBoolean();
        }
        // An unknown id fails the test instead of being read as either read or unread.
        throw new AssertionError("no message " + messageId);
    }
}
