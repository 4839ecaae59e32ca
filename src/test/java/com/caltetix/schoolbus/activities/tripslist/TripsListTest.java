/*
 * Robolectric tests of the main screen's trips list, run against the local backend through the
 * inherited driver. They create backend state first (join requests, vouchers, deletions), then
 * check the order of rows and their status labels, the services started, pull-to-refresh, paging
 * on scroll and the day's local cache. Status labels come from TripsFragment.getTripType, which is
 * also called directly with dates offset from today. restart imitates a new process on the same
 * day by clearing the statics the app keeps between screens before launching again.
 */
package com.caltetix.schoolbus.activities.tripslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.TripJobsDriver;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.SubscribeForChatIntentService;
import com.caltetix.schoolbus.activities.SubsribeIntentService;
import com.caltetix.schoolbus.activities.addtrip.AddNewTripBySohbaCodeActivity;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** J14: the trips list of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TripsListTest extends TripJobsDriver {

    @Test
    public void listShowsPendingRequestsFirstThenTripsStartsTheSubscriptionServicesAndRefreshes() throws Exception {
        String me = newParent();
        // A pending request made before sign-in is listed first, labelled Pending with its trip
        // code.
        askToJoin(me, "NVS-L7");
        assertTrue(call("POST", "api/v1/trip-assign/", me, "voucher=" + BackendServer.VOUCHER_OTHER_TRIP).get("assigned").getAsBoolean());
        MainActivity main = mainScreen(me, PASSWORD);
        ListView lv = tripsList(main);
        List<List<String>> rows = waitForRows(lv, 2);
        assertEquals(Arrays.asList("Pending", "School bus - Line 7 (next term)", "Trip code: NVS-L7"), rows.get(0).subList(0, 3));
        assertEquals(Arrays.asList("Smart Village shuttle", "Corporate shuttle, Maadi to Smart Village"), rows.get(1).subList(0, 2));
        List<String> services = new ArrayList<>();
        Intent s;
        while ((s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) services.add(s.getComponent().getClassName());
        assertTrue(services.containsAll(Arrays.asList(SubsribeIntentService.class.getName(), SubscribeForChatIntentService.class.getName())));

        askToJoin(me, "NVS-CAMP");
        // A request made after the list loaded appears only after a refresh, as the second of
        // three rows.
        pullToRefresh(main);
        rows = waitForRows(lv, 3);
        assertEquals("Summer camp - Ain Sokhna", rows.get(1).get(1));
        assertEquals("Smart Village shuttle", rows.get(2).get(0));

        tapRow(lv, "Summer camp - Ain Sokhna");
        // Tapping a pending row opens no trip; it shows the pending-trip description as a toast.
        assertEquals(main.getString(R.string.description_pending_trip), latestToast());

        // an accepted request reloads the list, which is told of its emptied rows at once
        EventBus.getDefault().post(Constants.CONST_UPDATE_PENDING_TRIP_STATUS);
        assertEquals(lv.getAdapter().getCount(), lv.getCount());
        waitForRows(lv, 3);

        // the screen made again (the phone turned) reads the day's cache, pending requests first
        main.recreate();
        // recreate builds a new activity that Robolectric keeps in the shadow's private controller
        // field, read here by reflection to reach it.
        MainActivity again = ((org.robolectric.android.controller.ActivityController<MainActivity>)
                ReflectionHelpers.getField(shadowOf(main), "controller")).get();
        // Tracked with the other opened screens, like screens the driver opens itself.
        screens.add(again);
        rows = waitForRows(tripsList(again), 3);
        assertEquals(Arrays.asList("Pending", "School bus - Line 7 (next term)"), rows.get(0).subList(0, 2));
        assertEquals(Arrays.asList("Active", "Smart Village shuttle"), rows.get(2).subList(0, 2));
    }

    @Test
    public void eachRowShowsTheStatusItsDatesGive() {
        ListView lv = tripsList(mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD));
        List<List<String>> rows = waitForRows(lv, 3);
        // The active trip's row shows its title first, with no status label, and a visible company
        // logo.
        assertEquals("School bus - Line 4", rows.get(0).get(0));
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.ivCompanyLogo).getVisibility());
        assertEquals(Arrays.asList("Finished", "Summer camp - Ain Sokhna"), rows.get(1).subList(0, 2));
        assertEquals(Arrays.asList("Upcoming", "School bus - Line 7 (next term)"), rows.get(2).subList(0, 2));

        // trip(0, 0) starts and ends today, so it is active; (-3, -1) ended yesterday, so it is
        // old; (1, 3) starts tomorrow, so it is upcoming.
        assertEquals((int) Constants.CONST_TRIP_ACTIVE, TripsFragment.getTripType(trip(0, 0)));
        assertEquals((int) Constants.CONST_TRIP_OLD, TripsFragment.getTripType(trip(-3, -1)));
        assertEquals((int) Constants.CONST_TRIP_UPCOMING, TripsFragment.getTripType(trip(1, 3)));

        // a date in another pattern decides nothing, and its row still shows
        TripsResultModel other = trip(-3, 0);
        // This start date is not in the yyyy-MM-dd form that LocalDate gives; with the end date
        // today the trip is still counted as active.
        other.setStartDate("01/09/2026");
        other.setTitle("Other pattern");
        assertEquals((int) Constants.CONST_TRIP_ACTIVE, TripsFragment.getTripType(other));
        // The adapter is built directly on the last main screen opened, so the row is checked
        // without the backend.
        TripsAdapter adapter = new TripsAdapter((MainActivity) screens.get(screens.size() - 1), new ArrayList<>(List.of(other)));
        assertEquals("Other pattern", texts(adapter.getView(0, null, lv)).get(1));
    }

    /**
     * Dates are ISO yyyy-MM-dd strings from LocalDate.toString, offset in days from today.
     */
    private static TripsResultModel trip(int startDay, int endDay) {
        TripsResultModel t = new TripsResultModel();
        t.setStartDate(LocalDate.now().plusDays(startDay).toString());
        t.setEndDate(LocalDate.now().plusDays(endDay).toString());
        return t;
    }

    /** A first page taller than the screen (two rows on a short screen) is scrolled to its end. */
    @Test
    @Config(qualifiers = "h320dp")
    public void scrollingToTheEndOfAPageLoadsTheNextOne() {
        // With a page size of 2 the three trips span two pages; finally sets it back to 10 for
        // other tests.
        backend.setPageSize(2);
        try {
            MainActivity main = mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
            ListView lv = tripsList(main);
            waitForRows(lv, 2);
            // Waits until more than one row is laid out, so scrolling reaches the end of the page.
            waitUntil(5000, () -> lv.getChildCount() > 1);
            // Cleared so the assertNull below sees only screens started by the scroll and the
            // second page.
            forgetStarted();
            lv.scrollListBy(1000);
            // the loading footer, after the two rows, opens nothing while the page loads
            lv.performItemClick(null, 2, 0);
            List<List<String>> rows = waitForRows(lv, 3);
            assertEquals(Arrays.asList("School bus - Line 4", "Finished", "Upcoming"),
                    Arrays.asList(rows.get(0).get(0), rows.get(1).get(0), rows.get(2).get(0)));
            // the only active trip opened with the first page, not again with the second
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            backend.setPageSize(10);
        }
    }

    @Test
    public void theDaysCacheServesTheListUntilTheNextDayThenAnEmptyListOpensTheJoinScreen() {
        String me = newParent();
        call("POST", "api/v1/trip-assign/", me, "voucher=" + BackendServer.VOUCHER_OTHER_TRIP);
        waitForRows(tripsList(mainScreen(me, PASSWORD)), 1);
        // The trip is removed on the server (204), yet the same-day restart below still shows it
        // from the local cache.
        assertEquals(204, call("DELETE", "api/v1/trips/" + BackendServer.OTHER_TRIP_ID + "/", me, null).get("code").getAsInt());

        List<List<String>> cached = waitForRows(tripsList(restart()), 1);
        assertEquals(Arrays.asList("Active", "Smart Village shuttle"), cached.get(0).subList(0, 2));

        // Setting the last sync date to yesterday in UTC makes the next start fetch again; the
        // server now returns no trips, so the join screen opens.
        Utilities.savePreferences(context, Constants.PREF_LAST_SYNC_DATE_OF_LOCAL_DB, LocalDate.now(java.time.ZoneOffset.UTC).minusDays(1).toString());
        restart();
        nextUntil(AddNewTripBySohbaCodeActivity.class, 15000);
    }

    /** The app started again the same day, in a new process (its statics are new). */
    private MainActivity restart() {
        forgetStarted();
        TripsFragment.listTrips.clear();
        // Reset to -1 as a new process would start, so no leftover trip id carries into the
        // relaunch.
        Utilities.tripIdToOpen = -1;
        launch();
        return nextUntil(MainActivity.class, 20000);
    }

    private void askToJoin(String email, String code) {
        // Sends the join-request form for the given trip code and expects 201 Created.
        assertEquals(201, call("POST", "api/v1/request_voucher/", email, "name=Own&mobile_phone=0100&sohba_trip_code=" + code + "&reason=school&relation=father").get("code").getAsInt());
    }

    /**
     * Pulls the list down. Robolectric draws no frames, so the spinner's animation, whose end calls
     * the layout's listener, never ends: the listener the layout holds is called as that end would.
     */
    private void pullToRefresh(MainActivity main) throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is held in the private mListener field and read by reflection.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh is over once the fragment clears the spinner.
        waitUntil(15000, () -> !swipe.isRefreshing());
    }
}
