/*
 * Exercises the trip's map tab. openMapTab opens trip 101, switches to the map tab and waits until
 * seven expected markers are shown, storing the activity, the tab view and its map in fields that
 * the tests then read. The tests check the route line and the moving bus, the filter drawer,
 * location updates across the activity lifecycle, the single trip socket, the marker card with its
 * call, message and navigation actions, and that a refresh keeps the camera where the parent moved
 * it.
 */
package com.caltetix.schoolbus.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripmap.TripMapEntriesFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** J25: the trip's map tab, opened from the trip the list opens by itself. */
@RunWith(RobolectricTestRunner.class)
public class TripMapTest extends MapScreensDriver {

    /** First points of trip 101's morning (route 1) and afternoon (route 2) lines in seed.json. */
    private static final LatLng MORNING_START = new LatLng(30.0440, 31.4560);
    /**
     * Which of the two lines is drawn depends on the GMT time of day; see routeOfTheTimeOfDay.
     */
    private static final LatLng AFTERNOON_START = new LatLng(30.0195, 31.4990);

    /**
     * Set by openMapTab and read by the tests that call it.
     */
    private TripActivity trip;
    private View tab;
    private GoogleMap map;

    /** Driver, guide, two followers, two places and the device. */
    private void openMapTab() {
        trip = openTrip();
        clickTab(trip, R.string.map);
        tab = fragment(trip, TripMapEntriesFragment.class).getView();
        map = ((MapView) tab.findViewById(R.id.map)).getMap();
        // Waits for four entry markers, two place markers and the device marker, identified by
        // their snippets; other markers may be present as well.
        waitUntil(20000, () -> snippets(map).containsAll(Arrays.asList(
                "entry_0", "entry_1", "entry_2", "entry_3", "poi_0", "poi_1", "me_0")));
    }

    /** Route 1 up to 09:00:00 GMT, route 2 after it. */
    private static LatLng routeOfTheTimeOfDay() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Seconds since midnight GMT. For example, 08:59:59 gives 32399 and 09:00:00 gives 32400,
        // both at or below 9 * 3600 and so the morning route, while 09:00:01 gives 32401 and the
        // afternoon route.
        int second = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        return second <= 9 * 3600 ? MORNING_START : AFTERNOON_START;
    }

    @Test
    public void showsEveryoneAndTheBusRouteFollowsTheBusAndFilters() {
        // Taken both before and after opening, so a run that crosses 09:00:00 GMT while the tab
        // loads still accepts the line that was drawn.
        LatLng routeBefore = routeOfTheTimeOfDay();
        openMapTab();
        // The device marker sits exactly on the place the driver's setup reported.
        assertEquals(new LatLng(MY_LAT, MY_LNG), marker(map, "me_0").getPosition());
        List<Polyline> lines = map.getPolylines();
        assertEquals(1, lines.size());
        LatLng start = lines.get(0).getPoints().get(0);
        assertTrue(start.equals(routeBefore) || start.equals(routeOfTheTimeOfDay()));

        // the driver (first entry) moves with the trip socket's updates, which come over one socket
        LatLng before = marker(map, "entry_0").getPosition();
        // Waits for any change of position rather than a particular point, since the updates keep
        // moving the bus.
        waitUntil(15000, () -> !marker(map, "entry_0").getPosition().equals(before));

        // the filter drawer: driver off, applied when the drawer closes
        DrawerLayout drawer = tab.findViewById(R.id.drawer_layout);
        tab.findViewById(R.id.fb_show_icons_card).performClick();
        tab.findViewById(R.id.fb_filter).performClick();
        // waitDrawn draws the window each round, so the drawer can finish sliding open before the
        // switch is tapped.
        waitDrawn(trip, 5000, () -> drawer.isDrawerOpen(Gravity.START));
        tab.findViewById(R.id.sw_filter_driver).performClick();
        // The second tap on the filter button closes the drawer, which applies the filter; frames
        // are drawn until the driver marker is no longer visible.
        tab.findViewById(R.id.fb_filter).performClick();
        waitDrawn(trip, 5000, () -> !snippets(map).contains("entry_0"));
        assertTrue(snippets(map).containsAll(Arrays.asList("entry_1", "entry_2", "entry_3", "poi_0", "poi_1", "me_0")));
        // Hiding the driver leaves the single route line in place.
        assertEquals(1, map.getPolylines().size());
        // the hidden driver's updates add no entries
        int entries = ((List<?>) ReflectionHelpers.getStaticField(TripMapEntriesFragment.class, "listEntries")).size();
        // Reads the static entries list by reflection before and after 2.5 seconds of looper time;
        // an unchanged size shows that the hidden driver's updates added nothing.
        waitFor(2500);
        assertEquals(entries, ((List<?>) ReflectionHelpers.getStaticField(TripMapEntriesFragment.class, "listEntries")).size());
    }

    @Test
    public void locationUpdatesStopInTheBackgroundAndStartAgainOnReturn() {
        openMapTab();
        // Opening the map tab registers at least one location update listener.
        assertFalse(shadowOf(locations()).getRequestLocationUpdateListeners().isEmpty());
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Pause and stop are driven by hand. After stop no listener may remain, and restart, start
        // and resume must register one again.
        in.callActivityOnPause(trip);
        in.callActivityOnStop(trip);
        assertTrue(shadowOf(locations()).getRequestLocationUpdateListeners().isEmpty());
        in.callActivityOnRestart(trip);
        in.callActivityOnStart(trip);
        in.callActivityOnResume(trip);
        assertFalse(shadowOf(locations()).getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aTripThatOpensOnItsMapTabListensOnOneSocket() {
        // Ends the trip screen that opened by itself, then uses the main screen's trip list to
        // open another trip.
        end(openTrip());
        ListView trips = screens.stream().filter(s -> s instanceof MainActivity).findFirst().get().findViewById(R.id.lv_trips);
        // Position 2 is the third row; the click passes that row's view and an id of 0.
        trips.performItemClick(trips.getAdapter().getView(2, null, trips), 2, 0); // Line 7: map, attendance
        next(5000);
        // The trip screen records trip 103 as the one opened.
        assertEquals("103", TripActivity.currentOpenedTripId);
        // Gives the screen 1.5 seconds to open any further connections before they are counted.
        waitFor(1500);
        // Exactly one open connection on the trip socket server is required, so a trip that opens
        // on its map tab must not connect twice.
        assertEquals(1, tripSockets());
    }

    /** Runs the main looper for this long. */
    private void waitFor(long ms) {
        long start = System.currentTimeMillis();
        // The timeout runs five seconds past the wait so that the elapsed-time condition, not the
        // timeout, ends the loop; for 2500 ms the limit is 7500 ms.
        waitUntil(ms + 5000, () -> System.currentTimeMillis() - start >= ms);
    }

    /** The trip socket's open connections. */
    private static int tripSockets() {
        // Reads the backend's private socket field by reflection and counts the connections it has
        // open.
        return ((org.java_websocket.server.WebSocketServer) ReflectionHelpers.getField(backend, "socket")).getConnections().size();
    }

    @Test
    public void markerTapOpensTheCardWithRouteTimeCallSmsAndNavigate() {
        // Granted so that the call button can start a direct call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openMapTab();
        LatLng driver = marker(map, "entry_0").getPosition();
        map.performMarkerClick(marker(map, "entry_0"));
        View card = tab.findViewById(R.id.sl_entity_details_card);
        TextView distance = tab.findViewById(R.id.tv_distance);
        // The distance text is filled only once the route to the device has loaded, so it signals
        // that the card is complete.
        waitUntil(15000, () -> distance.getText().length() > 0);

        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(texts(card).containsAll(Arrays.asList("Mahmoud Saeed", "+201112223334")));
        // Expects a number with m or km, a dash, a number and then more text; the distance text
        // itself serves as the failure message.
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("\\d+ k?m - \\d+ .+"));
        // the directions stand-in's route from the bus to me, with the time marker on it
        Polyline path = map.getPolylines().get(map.getPolylines().size() - 1);
        assertEquals(Color.RED, path.getColor());
        // The route starts within 1e-4 degrees of the driver's position taken before the click,
        // and ends at the device's place.
        assertNear(driver, path.getPoints().get(0));
        assertNear(new LatLng(MY_LAT, MY_LNG), path.getPoints().get(path.getPoints().size() - 1));
        // The time marker is the visible marker with no snippet, which snippets reports as null.
        assertTrue(snippets(map).contains(null));

        tab.findViewById(R.id.iv_call).performClick();
        Intent call = shadowOf(trip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+201112223334", call.getDataString());
        tab.findViewById(R.id.iv_sms).performClick();
        // The message intent arrives wrapped in the started intent's EXTRA_INTENT, so it is the
        // inner intent's data that is checked.
        Intent sms = shadowOf(trip).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The number is compared after Uri.encode, which turns the leading plus sign into %2B.
        assertEquals("smsto:" + Uri.encode("+201112223334"), sms.getDataString());
        tab.findViewById(R.id.iv_navigate).performClick();
        String url = shadowOf(trip).getNextStartedActivity().getDataString();
        // MY_LAT and MY_LNG are joined through Double.toString, so the destination reads
        // daddr=30.03,31.47; the start may be any pair of digits and dots.
        assertTrue(url, url.matches("http://maps\\.google\\.com/maps\\?daddr=" + MY_LAT + "," + MY_LNG + "&saddr=[\\d.]+,[\\d.]+&dirflg=d"));
        // from the bus, which the socket keeps moving (the tab's own reload may redraw it meanwhile)
        String[] from = url.replaceAll(".*saddr=([^&]+)&.*", "$1").split(",");
        // Takes the text between saddr= and the next & and splits it into latitude and longitude.
        // It is compared with the bus marker's current position within 1e-3 degrees, a looser
        // bound than the default, because the bus keeps moving.
        assertNear(marker(map, "entry_0").getPosition(), new LatLng(Double.parseDouble(from[0]), Double.parseDouble(from[1])), 1e-3);
    }

    @Test
    public void refreshKeepsTheViewTheParentMovedTo() {
        openMapTab();
        LatLng parentsView = marker(map, "entry_0").getPosition(); // on the bus, which the map follows out of view
        // Puts the camera on the bus's spot, as if the parent had panned there.
        map.performCameraMove(parentsView);
        // Keeps this marker object so that the wait below can tell when the refresh has replaced
        // it.
        com.google.android.gms.maps.model.Marker follower = marker(map, "entry_1");
        tab.findViewById(R.id.fb_refresh).performClick();
        // A different entry_1 object means the refresh has redrawn the markers.
        waitUntil(15000, () -> marker(map, "entry_1") != null && marker(map, "entry_1") != follower);
        idle();
        // The camera has to stay within 1e-4 degrees of where it was moved.
        assertNear(parentsView, map.getCameraPosition().target);
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        assertNear(expected, actual, 1e-4);
    }

    /**
     * Both coordinate differences must be strictly below the bound; the failure message shows both
     * points.
     */
    private static void assertNear(LatLng expected, LatLng actual, double degrees) {
        assertTrue(expected + " vs " + actual, Math.abs(expected.latitude - actual.latitude) < degrees
                && Math.abs(expected.longitude - actual.longitude) < degrees);
    }
}
