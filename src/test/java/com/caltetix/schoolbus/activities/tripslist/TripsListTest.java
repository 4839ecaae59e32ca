package com.caltetix.schoolbus.activities.tripslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.TripJobsDriver;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.SubscribeForChatIntentService;
import com.caltetix.schoolbus.activities.SubsribeIntentService;
import com.caltetix.schoolbus.activities.addtrip.AddNewTripBySohbaCodeActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** J14: the trips list of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TripsListTest extends TripJobsDriver {

    @Test
    public void listShowsPendingRequestsFirstThenTripsStartsTheSubscriptionServicesAndRefreshes() {
        String me = newParent();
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
        pullToRefresh(main);
        rows = waitForRows(lv, 3);
        assertEquals("Summer camp - Ain Sokhna", rows.get(1).get(1));
        assertEquals("Smart Village shuttle", rows.get(2).get(0));

        tapRow(lv, "Summer camp - Ain Sokhna");
        assertEquals(main.getString(R.string.description_pending_trip), latestToast());
    }

    private void askToJoin(String email, String code) {
        assertEquals(201, call("POST", "api/v1/request_voucher/", email, "name=Own&mobile_phone=0100&sohba_trip_code=" + code + "&reason=school&relation=father").get("code").getAsInt());
    }

    private void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        waitUntil(5000, swipe::isRefreshing);
        waitUntil(15000, () -> !swipe.isRefreshing());
    }
}
