package com.caltetix.schoolbus.maps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripmap.TripMapEntriesFragment;
import com.caltetix.schoolbus.activities.tripstudents.TripStudentsFragment;
import com.caltetix.schoolbus.util.Constants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.server.WebSocketServer;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Parent 1 signed in, the device at a known place: follows the app to trip 101's tabs. */
public abstract class MapScreensDriver extends AppDriver {

    /** Where the location stand-in puts the device. */
    protected static final double MY_LAT = 30.0300, MY_LNG = 31.4700;

    @Before
    public void resetAppStaticsAndPlaceTheDevice() {
        TripMapEntriesFragment.isLoadedData = false;
        TripStudentsFragment.isLoadedData = false;
        TripStudentsFragment.listStudents = null;
        resetStatics(EventBus.class, "defaultInstance", null);
        closeTripSockets();
        try {
            java.lang.reflect.Method clear = TripMapEntriesFragment.class.getDeclaredMethod("clearStaticParameters");
            clear.setAccessible(true);
            clear.invoke(new TripMapEntriesFragment());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        placeDevice();
    }

    /** The device reports its place (MY_LAT, MY_LNG) to the location stand-in. */
    protected void placeDevice() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(MY_LAT);
        here.setLongitude(MY_LNG);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations()).simulateLocation(here);
    }

    protected LocationManager locations() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A request to the backend stand-in as the signed-in parent; returns the status code. */
    protected int call(String method, String path, String json) {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + path)
                .header("Authorization", prefs.getString(Constants.PREF_TOKEN_TYPE, "") + " "
                        + prefs.getString(Constants.PREF_ACCESS_TOKEN, ""))
                .method(method, json == null ? null : okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json")))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.code();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Closes the trip sockets that screens of earlier tests left open (a fresh app has none):
     * their messages would move or remove this test's markers through the map tab's statics.
     */
    private static void closeTripSockets() {
        try {
            java.lang.reflect.Field socket = BackendServer.class.getDeclaredField("socket");
            socket.setAccessible(true);
            for (WebSocket connection : ((WebSocketServer) socket.get(backend)).getConnections()) connection.close();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a static field, as a fresh app process would have it. */
    private static void resetStatics(Class<?> cls, String field, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches signed in; the only active trip (101) opens by itself once the list loads. */
    protected TripActivity openTrip() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        launch();
        nextUntil(MainActivity.class, 20000);
        return nextUntil(TripActivity.class, 20000);
    }

    /**
     * Waits as the screen is shown frame by frame: each round draws the window, which is what lets
     * drawers and other sliding views settle.
     */
    protected void waitDrawn(Activity screen, long timeoutMs, java.util.function.BooleanSupplier condition) {
        View root = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        waitUntil(timeoutMs, () -> {
            root.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /** Attendance tab of the trip, then a tap on the student's row (scrolled to, as the user would). */
    protected StudentInfoActivity openStudent(String name) {
        TripActivity trip = openTrip();
        clickTab(trip, R.string.attendance);
        ListView list = trip.findViewById(R.id.lv_students);
        waitUntil(15000, () -> positionOf(list, name) >= 0);
        int position = positionOf(list, name);
        list.setSelection(position);
        idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        return nextUntil(StudentInfoActivity.class, 10000);
    }

    private static int positionOf(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) return i;
        }
        return -1;
    }

    /** Hands a finished screen's result to the screen that started it, as the system does. */
    protected void deliverResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        closeFinished();
    }

    /** Clicks the trip's tab with this title. */
    protected static void clickTab(TripActivity trip, int title) {
        TabLayout tabs = trip.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (trip.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            }
        }
    }

    protected static <T extends Fragment> T fragment(TripActivity trip, Class<T> cls) {
        for (Fragment f : trip.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** The map of a screen's SupportMapFragment. */
    protected static GoogleMap mapOf(androidx.fragment.app.FragmentActivity screen) {
        return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** Snippets of the visible markers (null for markers without one). */
    protected static List<String> snippets(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) if (m.isVisible()) out.add(m.getSnippet());
        return out;
    }

    protected static Marker marker(GoogleMap map, String snippet) {
        for (Marker m : map.getMarkers()) if (snippet.equals(m.getSnippet())) return m;
        return null;
    }
}
