package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.ratestaff.StaffRatingsActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.UUID;

import backend.BackendServer;

/** Signed-in parents (seeded or owned by the test) brought to the main screen, and its drawer. */
public abstract class FeedbackAndRatingsDriver extends AppDriver {
    /** Staff member 201 works on every trip, among them 104, the trip a test's own parent joins. */
    protected static final int SHARED_STAFF_ID = 201;
    protected static final String SHARED_STAFF_NAME = "Mahmoud Saeed";
    protected static final String OTHER_TRIP_TITLE = "Smart Village shuttle";

    @Before
    public void resetAppStatics() {
        ReflectionHelpers.setStaticField(StaffRatingsActivity.class, "listRates", null);
    }

    /** A new parent, owned by the calling test, signed in and on trip 104 only (no ratings, no feedback). */
    protected String signInNewParentOnOtherTrip() {
        String email = "parent-" + UUID.randomUUID() + "@example.com";
        call("api/v1/user/", "tourist_name=Own+Parent&email=" + enc(email) + "&password=Own%232024", null);
        storeSignIn(email, "Own#2024");
        call("api/v1/trip-assign/", "voucher=" + BackendServer.VOUCHER_OTHER_TRIP, auth());
        return email;
    }

    /** POSTs a form to the backend stand-in and returns its JSON answer. */
    protected static JsonObject call(String path, String form, String authorization) {
        JsonObject out = backendCall("POST", path, authorization, form);
        assertTrue(out.toString(), out.get("code").getAsInt() < 400);
        return out;
    }

    protected static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches the app to the main screen and waits for the trips. The one active trip then opens
     * by itself; the user leaves it at once, so it is not started (here the main screen would stay
     * started under it and take the trip screen's tab events for its own).
     */
    protected MainActivity openMainScreen() {
        launch();
        MainActivity main = nextUntil(MainActivity.class, 15000);
        waitUntil(15000, () -> !TripsFragment.listTrips.isEmpty());
        Intent[] trip = new Intent[1];
        waitUntil(5000, () -> (trip[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(TripActivity.class.getName(), trip[0].getComponent().getClassName());
        return main;
    }

    /** Taps a drawer item of the main screen and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openFromDrawer(MainActivity main, int itemId, Class<T> cls) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        Activity screen = next(5000);
        if (!cls.isInstance(screen)) throw new AssertionError("opened " + screen);
        return (T) screen;
    }

    /** Taps a row of a list. */
    protected void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /**
     * Chooses an item of a shown spinner; the spinner tells its listener once, on its own layout
     * (Robolectric's setSelection(int) would also call the listener itself, a second time).
     */
    protected void choose(Spinner spinner, int position) {
        waitUntil(2000, spinner::isLaidOut);
        spinner.setSelection(position, false);
        waitUntil(2000, () -> spinner.getSelectedItemPosition() == position);
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    protected void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }
}
