package com.caltetix.schoolbus.activities.tripmap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.content.Context;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TripMapTest extends AppDriver {

    @Test
    public void explore() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location me = new Location(LocationManager.GPS_PROVIDER);
        me.setLatitude(30.0300); me.setLongitude(31.4700); me.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(me);
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        launch();
        TripActivity trip = nextUntil(TripActivity.class, 20000);
        System.out.println("trip id " + TripActivity.currentOpenedTripId);
        TabLayout tabs = trip.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("tab " + tabs.getTabAt(i).getText());
        tabs.getTabAt(2).select();
        idle();
        TripMapEntriesFragment f = null;
        for (androidx.fragment.app.Fragment x : trip.getSupportFragmentManager().getFragments()) if (x instanceof TripMapEntriesFragment) f = (TripMapEntriesFragment) x;
        GoogleMap map = ((MapView) f.getView().findViewById(R.id.map)).getMap();
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) { idle(); try { Thread.sleep(50);} catch (Exception e) {} shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        for (Marker m : map.getMarkers()) System.out.println("marker " + m.getSnippet() + " " + m.getPosition() + " " + m.isVisible());
        for (Polyline p : map.getPolylines()) System.out.println("line " + p.getPoints().size());
        System.out.println("toast " + latestToast());
    }
}
