package com.caltetix.schoolbus.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.busarrivalnotifications.SetNotificationsSettingActivity;
import com.caltetix.schoolbus.activities.settings.SettingActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J26: the bus-arrival alert, reached from the trip's menu and its settings. */
@RunWith(RobolectricTestRunner.class)
public class BusArrivalAlertTest extends MapScreensDriver {

    private SettingActivity settings;

    /**
     * Trip menu -> settings -> bus-arrival link; waits for the alert's answer (the progress goes).
     * The device has no earlier fix: its place comes as an update, when the test sends one.
     */
    private SetNotificationsSettingActivity openAlert(int saveLabel) {
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        if (settings == null) {
            TripActivity trip = openTrip();
            trip.findViewById(R.id.iv_menu).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            menu.findViewById(R.id.tv_mute_bus_notif).performClick();
            settings = nextUntil(SettingActivity.class, 10000);
        }
        settings.findViewById(R.id.ll_bus_arrival).performClick();
        SetNotificationsSettingActivity alert = (SetNotificationsSettingActivity) next(10000);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(10000, () -> !progress.isShowing());
        assertEquals(alert.getString(saveLabel), ((Button) alert.findViewById(R.id.bt_save)).getText().toString());
        return alert;
    }

    /** Moves the map's centre and the radius slider as the user does, then taps the button. */
    private void setAndSave(SetNotificationsSettingActivity alert, double lat, double lng, int sliderSteps, int toast) {
        mapOf(alert).performCameraMove(new LatLng(lat, lng));
        ((SeekBar) alert.findViewById(R.id.sb_set_distance)).setProgress(sliderSteps);
        alert.findViewById(R.id.bt_save).performClick();
        waitUntil(10000, alert::isFinishing);
        assertEquals(alert.getString(toast), latestToast());
        closeFinished();
    }

    private static void assertCircle(GoogleMap map, double lat, double lng, double radius) {
        Circle circle = map.getCircles().get(map.getCircles().size() - 1);
        assertEquals(new LatLng(lat, lng), circle.getCenter());
        assertEquals(radius, circle.getRadius(), 0);
    }

    @Test
    public void setsSavesUpdatesAndDeletesTheAlert() {
        // none yet: the map on the device, nothing to delete
        SetNotificationsSettingActivity alert = openAlert(R.string.set_distance);
        GoogleMap map = mapOf(alert);
        waitUntil(10000, () -> !shadowOf(locations()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        placeDevice();
        waitUntil(10000, () -> map.getCameraPosition().target.equals(new LatLng(MY_LAT, MY_LNG)));
        assertEquals(View.GONE, alert.findViewById(R.id.bt_delete).getVisibility());
        alert.findViewById(R.id.bt_save).performClick();
        setAndSave(alert, 30.0350, 31.4750, 15, R.string.confirm_set_distance);

        // saved: shown where and how wide it was set; changed and updated
        alert = openAlert(R.string.reset);
        assertCircle(mapOf(alert), 30.0350, 31.4750, 250);
        assertEquals(View.VISIBLE, alert.findViewById(R.id.bt_delete).getVisibility());
        alert.findViewById(R.id.bt_save).performClick();
        setAndSave(alert, 30.0360, 31.4760, 30, R.string.confirm_set_distance);

        // updated, then deleted: none again
        alert = openAlert(R.string.reset);
        assertCircle(mapOf(alert), 30.0360, 31.4760, 400);
        alert.findViewById(R.id.bt_delete).performClick();
        SetNotificationsSettingActivity deleting = alert;
        waitUntil(10000, deleting::isFinishing);
        assertEquals(alert.getString(R.string.confirm_delete_distance), latestToast());
        closeFinished();
        openAlert(R.string.set_distance);
    }

    /** Leaves no alert behind for parent 1's trip 101, whatever the test did. */
    @After
    public void deleteTheAlert() {
        for (JsonElement e : backend.state().getAsJsonArray("notifications_settings")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("user").getAsInt() == BackendServer.PARENT_ID && n.get("trip").getAsInt() == BackendServer.ACTIVE_TRIP_ID) {
                call("DELETE", "api/v1/notifications_settings/" + n.get("id").getAsInt() + "/", null);
            }
        }
    }
}
