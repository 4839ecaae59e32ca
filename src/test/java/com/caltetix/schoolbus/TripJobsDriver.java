package com.caltetix.schoolbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.tripdetails.TripDetailsFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Helpers of the trips-list, join-trip and trip-screen tests (jobs J14-J19). */
public abstract class TripJobsDriver extends AppDriver {
    protected static final String PASSWORD = "Secret#2024";

    @Before
    public void resetTripStatics() throws Exception {
        TripDetailsFragment.isLoadedData = false;
        TripDetailsFragment.currentOrNextActivityPosition = -1;
        java.lang.reflect.Field compare = TripDetailsFragment.class.getDeclaredField("compareNum");
        compare.setAccessible(true);
        compare.set(null, -1L);
    }

    /** Leaves a screen as the back key does: it finishes and is destroyed. */
    protected void back(Activity screen) {
        screen.finish();
        end(screen);
        screens.remove(screen);
        idle();
    }

    /** Signs up a parent of our own (no trips) on the backend and returns the email. */
    protected String newParent() {
        String email = "p" + UUID.randomUUID().toString().substring(0, 8) + "@trips.example";
        assertEquals(201, call("POST", "api/v1/user/", null, "tourist_name=Own+Parent&email=" + email + "&password=" + PASSWORD).get("code").getAsInt());
        return email;
    }

    /** One backend call as a parent: returns the body with the status under "code". */
    protected JsonObject call(String method, String path, String email, String form) {
        return backendCall(method, path, email == null ? null : "Bearer " + token(email), form);
    }

    private String token(String email) {
        return call("POST", "auth/token/", null, "grant_type=password&username=" + email + "&password=" + PASSWORD)
                .get("access_token").getAsString();
    }

    /** Signs the parent in and follows the launch to the main screen. */
    protected MainActivity mainScreen(String email, String password) {
        storeSignIn(email, password);
        launch();
        return nextUntil(MainActivity.class, 20000);
    }

    protected static ListView tripsList(Activity main) {
        return main.findViewById(R.id.lv_trips);
    }

    /** The texts of each trip row the list shows, in order. */
    protected static List<List<String>> rows(ListView lv) {
        List<List<String>> out = new ArrayList<>();
        if (lv.getAdapter() == null) return out;
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++)
            out.add(texts(lv.getAdapter().getView(i, null, lv)));
        return out;
    }

    /** Waits until the list shows this many trip rows. */
    protected List<List<String>> waitForRows(ListView lv, int count) {
        waitUntil(15000, () -> rows(lv).size() == count);
        return rows(lv);
    }

    protected void click(View v) {
        v.performClick();
        idle();
    }

    /** Taps the row whose texts contain the title. */
    protected void tapRow(ListView lv, String title) {
        List<List<String>> rows = rows(lv);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(title)) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + rows);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Drains the intents the app has started so far, so that next() waits for a new one. */
    protected void forgetStarted() {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        for (Activity a : screens) while (shadowOf(a).getNextStartedActivity() != null) ;
    }
}
