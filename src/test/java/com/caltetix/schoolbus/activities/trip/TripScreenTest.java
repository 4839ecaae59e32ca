/*
 * Robolectric tests that sign a parent in against the local backend and drive the trip screen.
 * They open trips from the list, from the automatic open after sign-in, or from a push-style
 * intent, then check the tabs and titles shown. They follow the trip menu into settings and check
 * the side effects: topic subscriptions, rows in the local trips table, ad counters read from
 * backend state, and the trips list after leaving a trip. The tests share static app state
 * (TripActivity.currentOpenedTripId, APIs.LIVE_BASE_URL, TripsFragment.listTrips) and the default
 * EventBus, so a test that changes one of these resets or restores it.
 */
package com.caltetix.schoolbus.activities.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.TripJobsDriver;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.busarrivalnotifications.SetNotificationsSettingActivity;
import com.caltetix.schoolbus.activities.settings.SettingActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.controls.DB;
import com.caltetix.schoolbus.controls.adsbanner.IncreaseCountViewsAdsControl;
import com.caltetix.schoolbus.util.Constants;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** J17 open a trip, J18 its program tab, J19 its settings. */
@RunWith(RobolectricTestRunner.class)
public class TripScreenTest extends TripJobsDriver {

    /**
     * Collects every String event posted on the default EventBus while registered, so a test can
     * see which tab tag a tab selection announced.
     */
    public static class TabEvents {
        public final List<String> tags = new ArrayList<>();

        @Subscribe
        public void onTab(String tag) {
            // Tags are appended without removing duplicates, so a tag posted twice appears twice;
            // the test checks with contains rather than comparing a whole list.
            tags.add(tag);
        }
    }

    @Test
    public void tappingATripOpensItsTabsAndItsMenuLeadsToItsSettings() {
        MainActivity main = mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        // After sign-in the app opens the active trip by itself, and nextUntil waits up to 15 s
        // for that screen; that is why the first check is on trip 101 with all four tabs.
        TripActivity active = nextUntil(TripActivity.class, 15000);
        assertEquals("101", TripActivity.currentOpenedTripId);
        assertEquals(Arrays.asList("Trip information", "Chat", "Map", "Attendance"), tabs(active));
        // Returns to the list so the next tap opens a different trip.
        back(active);

        tapRow(tripsList(main), "School bus - Line 7 (next term)");
        TripActivity trip = (TripActivity) next(5000);
        assertEquals("103", TripActivity.currentOpenedTripId);
        assertEquals("School bus - Line 7 (next term)", ((android.widget.TextView) trip.findViewById(R.id.tv_title_action_bar)).getText().toString());
        // Trip 103 shows only Map and Attendance, so tab index 1, selected below, is Attendance
        // and should post TAG_TAB_ATTENDANCE.
        assertEquals(Arrays.asList("Map", "Attendance"), tabs(trip));
        TabEvents events = new TabEvents();
        // Registration is wrapped in try/finally so a failure during idle cannot leave this
        // subscriber on the shared bus for later tests.
        EventBus.getDefault().register(events);
        try {
            ((TabLayout) trip.findViewById(R.id.tabs)).getTabAt(1).select();
            idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.tags.contains(Constants.TAG_TAB_ATTENDANCE));

        click(trip.findViewById(R.id.iv_menu));
        // The menu dialog's mute-notifications entry is the route into the trip's settings screen.
        click(latestDialog().findViewById(R.id.tv_mute_bus_notif));
        SettingActivity settings = (SettingActivity) next(5000);
        assertEquals("School bus - Line 7 (next term) settings", ((android.widget.TextView) settings.findViewById(R.id.tv_title_action_bar)).getText().toString());
        // The chat-notification row is hidden here, matching trip 103's tabs, which have no Chat
        // tab.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_enable_chat_notif).getVisibility());
        assertEquals("103", settings.getIntent().getStringExtra(Constants.INTENT_TRIP_ID));
    }

    @Test
    public void aPushOpensTheTripItNamesAtTheTabItAsksFor() {
        MainActivity main = mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        waitForRows(tripsList(main), 3);
        // Cleared so the check below proves that the push intent set trip 101, and not the
        // automatic open that followed sign-in.
        TripActivity.currentOpenedTripId = "";
        Intent push = new Intent(context, TripActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(Constants.INTENT_TRIP_TITLE, "School bus - Line 4")
                .putExtra(Constants.INTENT_TRIP_IS_CHAT_ENABLED, "true")
                .putExtra(Constants.INTENT_TRIP_HAS_ITINERARY, "true")
                .putExtra(Constants.INTENT_TRIP_HAS_ATTENDANCE, "true")
                .putExtra(Constants.INTENT_IS_OPEN_CHAT_ROOM, true)
                .putExtra(Constants.INTENT_IS_OPEN_ATTENDANCE, false)
                .putExtra(Constants.INTENT_TRIP_ID_TO_OPEN, BackendServer.ACTIVE_TRIP_ID);
        TripActivity trip = start(push);
        assertEquals("101", TripActivity.currentOpenedTripId);
        assertEquals(Arrays.asList("Trip information", "Chat", "Attendance"), tabs(trip));
        // Page 1 is the Chat tab in this three-tab layout, matching INTENT_IS_OPEN_CHAT_ROOM true
        // and INTENT_IS_OPEN_ATTENDANCE false.
        assertEquals(1, ((ViewPager) trip.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theProgramTabListsTheScheduleMarksTodaysItemAndCountsABannerClick() {
        mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        TripActivity trip = nextUntil(TripActivity.class, 15000);
        ListView schedule = trip.findViewById(R.id.lv_schedule);
        // Six adapter rows are expected: row 0 holds the banner, row 1 the school header and
        // description, and rows 2 to 5 the four schedule items.
        waitUntil(15000, () -> schedule.getAdapter() != null && schedule.getAdapter().getCount() == 6);
        assertTrue(texts(schedule.getAdapter().getView(1, null, schedule)).containsAll(Arrays.asList("Nile Valley School", "Home to Nile Valley School and back, Fifth Settlement")));
        List<String> titles = new ArrayList<>();
        String marked = null;
        for (int i = 2; i < 6; i++) {
            View row = schedule.getAdapter().getView(i, null, schedule);
            String title = texts(row.findViewById(R.id.ll_item_background)).get(0);
            titles.add(title);
            // An item counts as marked when its date background was created from the "next in time
            // line" circle drawable; the drawable shadow reports which resource it came from.
            if (shadowOf(row.findViewById(R.id.ll_date).getBackground()).getCreatedFromResId() == R.drawable.shape_circle_activity_next_in_trip_time_line)
                marked = title + " " + texts(row.findViewById(R.id.ll_date));
        }
        assertEquals(Arrays.asList("Sports day rehearsal", "Early dismissal", "Museum visit", "Parents meeting"), titles);
        java.time.LocalDate today = java.time.LocalDate.now();
        // The expected text is built from the current day: the day of the month padded to two
        // digits, then the US short month name, both inside brackets after the title.
        assertEquals("Early dismissal [" + String.format("%02d", today.getDayOfMonth()) + ", "
                + today.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.US) + "]", marked);

        View banner = schedule.getAdapter().getView(0, null, schedule).findViewById(R.id.iv_banner_url);
        waitUntil(15000, () -> banner.getVisibility() == View.VISIBLE && banner.hasOnClickListeners());
        // The click count is read first because the ad's counters live in backend state that other
        // tests can also change; only the increase is checked.
        int clicks = adClicks();
        // Started activities are cleared first, so the next started activity read afterwards is
        // the browser intent caused by the banner tap.
        forgetStarted();
        click(banner);
        Intent browser = shadowOf(trip).getNextStartedActivity();
        assertEquals("http://www.busapp.example/offers/back-to-school", browser.getDataString());
        // The click is counted on the server asynchronously, so the test waits for exactly one
        // more click.
        waitUntil(15000, () -> adClicks() == clicks + 1);

        int views = adCount("count_views");
        // Counts a view for ad 1001 on trip 101 directly; the wait checks that views rise by one
        // while clicks stay at their new value.
        new IncreaseCountViewsAdsControl(null).increaseCountViewsAds("101", 1001);
        waitUntil(15000, () -> adCount("count_views") == views + 1 && adClicks() == clicks + 1);
    }

    private static int adClicks() {
        return adCount("count_clicks");
    }

    /**
     * Scans the backend's ads array for id 1001 and returns the named counter; if that ad is
     * absent the test fails with an AssertionError.
     */
    private static int adCount(String count) {
        for (JsonElement ad : backend.state().getAsJsonArray("ads"))
            if (ad.getAsJsonObject().get("id").getAsInt() == 1001) return ad.getAsJsonObject().get(count).getAsInt();
        throw new AssertionError();
    }

    @Test
    public void aScheduleThatFailsAfterTheScreenClosedIsDropped() throws Exception {
        waitForRows(tripsList(mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD)), 3);
        // a server that takes the program's request and never answers, then goes away
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            // Port 0 binds any free port; accept is never called, so the app's connection is
            // queued but never answered.
            APIs.LIVE_BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            // Opens the trip screen, whose schedule request hangs on the silent socket, and closes
            // it while that request is still pending.
            back(nextUntil(TripActivity.class, 15000));
        } finally {
            // Restored in finally so later tests reach the backend even if opening the screen
            // fails; closing the socket at the end of the try makes the pending request fail after
            // the screen has gone.
            APIs.LIVE_BASE_URL = backend.baseUrl();
        }
        // The sleep and idle let that late failure reach the main looper; the test passes as long
        // as nothing throws.
        Thread.sleep(1000);
        idle();
    }

    @Test
    public void leavingOneOfTwoTripsKeepsTheOtherStoredAndEndsTheLeftTripsChat() {
        // A fresh parent joins two trips by voucher, so leaving one can be told apart from leaving
        // all.
        String me = newParent();
        call("POST", "api/v1/trip-assign/", me, "voucher=" + BackendServer.VOUCHER_OTHER_TRIP);
        call("POST", "api/v1/trip-assign/", me, "voucher=" + BackendServer.VOUCHER_ACTIVE_TRIP);
        MainActivity main = mainScreen(me, PASSWORD);
        waitForRows(tripsList(main), 2);
        tapRow(tripsList(main), "Smart Village shuttle");
        TripActivity trip = (TripActivity) next(5000);
        click(trip.findViewById(R.id.iv_menu));
        click(latestDialog().findViewById(R.id.tv_leave_trip));
        SettingActivity settings = (SettingActivity) next(5000);
        // Two taps turn chat notifications off and back on, leaving topic
        // chat_room_school_trip_104 subscribed, so the later check shows that leaving the trip
        // removed it.
        click(settings.findViewById(R.id.ll_enable_chat_notif));
        click(settings.findViewById(R.id.ll_enable_chat_notif));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("chat_room_school_trip_104"));

        click(settings.findViewById(R.id.ll_leave_trip));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(15000, settings::isFinishing);
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("chat_room_school_trip_104"));
        // The local table must still hold exactly one trip, 101; try-with-resources closes the
        // cursor.
        try (android.database.Cursor stored = new DB(context).getDb().rawQuery("select tr_id from TRIPS_TABLE", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(1, stored.getCount());
            assertEquals(101, stored.getInt(0));
        }
    }

    @Test
    public void settingsSwitchTopicsLinkTheBusArrivalAlertAndLeavingTakesTheTripOffTheList() {
        String me = newParent();
        call("POST", "api/v1/trip-assign/", me, "voucher=" + BackendServer.VOUCHER_OTHER_TRIP);
        MainActivity main = mainScreen(me, PASSWORD);
        TripActivity trip = nextUntil(TripActivity.class, 15000);
        click(trip.findViewById(R.id.iv_menu));
        click(latestDialog().findViewById(R.id.tv_leave_trip));
        SettingActivity settings = (SettingActivity) next(5000);

        Switch morning = settings.findViewById(R.id.sw_enable_start_trip_notif_morning);
        // Tapping the row flips the switch from on to off and drops the morning topic; tapping the
        // switch itself then turns both back on.
        click(settings.findViewById(R.id.ll_enable_start_trip_notif_morning));
        assertFalse(morning.isChecked());
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("tourist_morning_trip_104"));
        click(morning);
        assertTrue(morning.isChecked());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("tourist_morning_trip_104"));
        click(settings.findViewById(R.id.ll_enable_chat_notif));
        assertFalse(((Switch) settings.findViewById(R.id.sw_enable_chat_notif)).isChecked());
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("chat_room_school_trip_104"));

        click(settings.findViewById(R.id.ll_bus_arrival));
        // The bus-arrival row starts the alert screen and passes the trip id as the string extra
        // job_id.
        Intent alert = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetNotificationsSettingActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("104", alert.getStringExtra("job_id"));

        click(settings.findViewById(R.id.ll_leave_trip));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(15000, settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Robolectric does not deliver activity results by itself, so the settings result is
        // handed to the trip screen by hand; that screen then finishes and the emptied list is
        // checked.
        shadowOf(trip).receiveResult(settings.getIntent(), Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertTrue(trip.isFinishing());
        assertEquals(0, rows(tripsList(main)).size());
        assertEquals(0, TripsFragment.listTrips.size());
    }

    /**
     * Returns the tab titles in their on-screen order.
     */
    private static List<String> tabs(TripActivity trip) {
        TabLayout tabs = trip.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }
}
