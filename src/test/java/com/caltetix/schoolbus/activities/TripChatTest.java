/*
 * Tests the trip chat tab against a Firebase Realtime Database room for the active trip, which
 * @Before empties. Another sender's messages are written straight into the room with
 * postFromSamir, and the screen's list is watched for them, first as history and then live.
 * Sending from the screen must add a row and post the text to the backend's chat endpoint. The
 * database's listener count, read by reflection before the screen opens and after it ends, shows
 * that closing the screen leaves no listener on the room.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;

/** J20: the chat tab of the opened trip shows the room's history, new messages live, and sends. */
@RunWith(RobolectricTestRunner.class)
public class TripChatTest extends ParentSessionDriver {

    /**
     * The room of trip ACTIVE_TRIP_ID, whose history the opened trip's chat tab shows.
     */
    private static final String ROOM = "chat_rooms/room_school_trip_" + BackendServer.ACTIVE_TRIP_ID;

    @Before
    public void emptyTheRoom() {
        // Leaves the room empty, so the row counts below start from zero.
        FirebaseDatabase.getInstance().getReference(ROOM).removeValue();
    }

    @Test
    public void chatShowsHistoryAndLiveMessagesAndSendsToDatabaseAndBackend() {
        // One day in milliseconds: 24 * 3600 * 1000 = 86,400,000; the L keeps the product long.
        long day = 24L * 3600 * 1000;
        // Dated one day back, so its row is headed with the "yesterday" label.
        postFromSamir("Bus is late yesterday", System.currentTimeMillis() - day);
        // Taken before the screen opens, to compare with the count after it closes.
        int listeners = listeners();
        TripActivity trip = signInAndOpenActiveTrip();
        TabLayout tabs = trip.findViewById(R.id.tabs);
        tabs.getTabAt(1).view.performClick();
        assertEquals(context.getString(R.string.chat), tabs.getTabAt(1).getText().toString());
        ListView list = trip.findViewById(R.id.lv_chat);
        waitUntil(10000, () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        List<String> first = row(list, 0);
        // The row's texts are, in order, the day label, the body, then the sender and time.
        assertEquals(List.of(context.getString(R.string.yesterday), "Bus is late yesterday"), first.subList(0, 2));
        assertTrue(first.get(2), first.get(2).startsWith("Samir Fathy, "));

        // Posted while the screen is open, so it arrives through the live listener as a second row
        // labelled today.
        postFromSamir("Doors open now", System.currentTimeMillis());
        waitUntil(10000, () -> list.getAdapter().getCount() == 2);
        assertEquals(context.getString(R.string.today), row(list, 1).get(0));
        assertEquals("Doors open now", row(list, 1).get(1));

        EditText et = trip.findViewById(R.id.et_message);
        TextView counter = trip.findViewById(R.id.tv_characters_counter);
        // 201 characters make the counter show 200 - 201 = -1, so the limit is 200.
        et.setText("x".repeat(201));
        assertEquals("-1", counter.getText().toString());
        trip.findViewById(R.id.iv_send_message).performClick();
        assertEquals(context.getString(R.string.your_message_too_length), latestToast());

        et.setText("See you at the gate");
        // "See you at the gate" has 19 characters: 200 - 19 = 181.
        assertEquals("181", counter.getText().toString());
        trip.findViewById(R.id.iv_send_message).performClick();
        // Waits both for the row read back from the database and for the backend POST; the form
        // body is URL-decoded because its spaces are sent as "+".
        waitUntil(10000, () -> list.getAdapter().getCount() == 3 && java.net.URLDecoder.decode(
                String.valueOf(backend.lastBody("POST", "api/v1/trips/101/chat")), StandardCharsets.UTF_8).equals("message=See you at the gate"));
        List<String> mine = row(list, 2);
        // The parent's own row starts with the body, followed by the "me" label and the time.
        assertEquals("See you at the gate", mine.get(0));
        assertTrue(mine.get(1), mine.get(1).startsWith(context.getString(R.string.me) + ", "));
        // The input is cleared once the message is sent.
        assertEquals("", et.getText().toString());

        // the closed screen leaves no listener on the room
        end(trip);
        assertEquals(listeners, listeners());
    }

    private static int listeners() {
        // Reads the database instance's private "registrations" list by reflection; its size is
        // the number of listeners it holds.
        return ((List<?>) ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "registrations")).size();
    }

    private static List<String> row(ListView list, int position) {
        // The texts of a row view built fresh from the adapter.
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static void postFromSamir(String body, long time) {
        DatabaseReference room = FirebaseDatabase.getInstance().getReference(ROOM);
        Map<String, Object> message = new HashMap<>();
        message.put("sender_name", "Samir Fathy");
        message.put("sender_id", "11");
        message.put("body", body);
        // Formatted in the default time zone with the US locale, so the digits are ASCII whatever
        // the default locale is.
        message.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time));
        // push() makes a new child key, so each message is added rather than overwriting the last.
        room.push().setValue(message);
    }
}
