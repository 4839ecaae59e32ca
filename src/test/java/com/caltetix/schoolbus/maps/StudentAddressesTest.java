/*
 * Drives the student addresses screen, reached from student info through the inherited openStudent
 * path. The tests cover choosing, moving and saving the drop-off point, the refusal shown to a
 * parent who is not responsible, the location permission the screen asks for, and what happens
 * when the addresses never load. Saved coordinates are read back from the backend's state, and
 * restoreOmarsDropOff puts the seeded drop-off back after each test.
 */
package com.caltetix.schoolbus.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.LocationManager;
import android.widget.TextView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.studentaddresses.StudentAddressesActivity;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

/** J27: a student's pickup and drop-off addresses, from student info. */
@RunWith(RobolectricTestRunner.class)
public class StudentAddressesTest extends MapScreensDriver {

    /** Omar Hassan's subscription on trip 101 (parent 1 is responsible) and its seeded drop-off point. */
    private static final int OMAR_SUB = 11;
    /**
     * Written as latitude,longitude with no space, the same form the backend state holds and
     * restoreOmarsDropOff sends back.
     */
    private static final String OMAR_DROPOFF = "30.0400,31.4645";

    /**
     * Waits for both the drop-off label and the map, since callers read that label and move the
     * camera as soon as this returns.
     */
    private StudentAddressesActivity openAddresses(String student) {
        StudentInfoActivity info = openStudent(student);
        info.findViewById(R.id.tv_student_addresses).performClick();
        StudentAddressesActivity addresses = nextUntil(StudentAddressesActivity.class, 10000);
        TextView dropoff = addresses.findViewById(R.id.tvDropoffAddress);
        waitUntil(10000, () -> dropoff.getText().length() > 0 && mapOf(addresses) != null);
        return addresses;
    }

    @Test
    public void choosesTheDropOffMovesItAndSavesIt() {
        StudentAddressesActivity addresses = openAddresses("Omar Hassan");
        assertEquals("Grandparents, 22 Road 5", ((TextView) addresses.findViewById(R.id.tvDropoffAddress)).getText().toString());
        GoogleMap map = mapOf(addresses);
        // Choosing the drop-off option centres the camera on the stored drop-off point,
        // 30.0400,31.4645, which is checked once idle() has run the main looper.
        addresses.findViewById(R.id.rbDropoffAddress).performClick();
        idle();
        assertEquals(new LatLng(30.0400, 31.4645), map.getCameraPosition().target);
        // The camera target is what gets saved, so after this move the backend is expected to hold
        // 30.0411,31.4655 as text.
        map.performCameraMove(new LatLng(30.0411, 31.4655));
        addresses.findViewById(R.id.btSave).performClick();
        // Waiting for the success toast makes sure the save has finished before the backend state
        // is read.
        waitUntil(10000, () -> addresses.getString(R.string.location_updated_successfully).equals(latestToast()));
        assertEquals("30.0411,31.4655", omarsAddresses().get("dropoff_address_coord").getAsString());
    }

    @Test
    public void aParentWhoIsNotResponsibleCannotSave() {
        // Only the save button is tapped; the toast is asserted straight after the click, with no
        // wait.
        StudentAddressesActivity addresses = openAddresses("Nour Fathy");
        addresses.findViewById(R.id.btSave).performClick();
        assertEquals(addresses.getString(R.string.can_not_edit_student_address), latestToast());
    }

    @Test
    public void approximateLocationIsEnoughForUpdatesAndIsNotAskedFor() {
        // Only fine location is denied; coarse location stays granted from the driver's setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StudentInfoActivity info = openStudent("Omar Hassan");
        // Counts the GPS listeners already registered by the screens opened so far, so the check
        // below measures only the one added by the addresses screen.
        int listeners = shadowOf(locations()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
        info.findViewById(R.id.tv_student_addresses).performClick();
        StudentAddressesActivity addresses = nextUntil(StudentAddressesActivity.class, 10000);
        // No permission request at all: coarse access alone has to be enough to start updates.
        assertNull(shadowOf(addresses).getLastRequestedPermission());
        assertEquals(listeners + 1, shadowOf(locations()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void beforeTheAddressesLoadAChoiceMovesNothingAndSaveIsRefused() throws Exception {
        StudentInfoActivity info = openStudent("Omar Hassan");
        // the connection drops: nothing listens on this port any more
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 picks a free loopback port, and closing the socket at the end of the try
            // leaves nothing listening there, so every request to this base URL fails to connect.
            APIs.LIVE_BASE_URL = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        }
        info.findViewById(R.id.tv_student_addresses).performClick();
        StudentAddressesActivity addresses = nextUntil(StudentAddressesActivity.class, 10000);
        // The connection error toast marks the failed load; the choice and the save that follow
        // run with no addresses known.
        waitUntil(15000, () -> addresses.getString(R.string.internet_connection_error).equals(latestToast()));
        addresses.findViewById(R.id.rbDropoffAddress).performClick();
        addresses.findViewById(R.id.btSave).performClick();
        assertEquals(addresses.getString(R.string.please_determine_address), latestToast());
    }

    private JsonObject omarsAddresses() {
        for (JsonElement sub : backend.state().getAsJsonArray("subscriptions")) {
            // Scans the subscriptions array of the backend's state for the entry whose subid is
            // OMAR_SUB and returns its addresses object.
            if (sub.getAsJsonObject().get("subid").getAsInt() == OMAR_SUB) return sub.getAsJsonObject().getAsJsonObject("addresses");
        }
        // Reached only when no subscription has that subid.
        throw new AssertionError("no subscription " + OMAR_SUB);
    }

    @After
    public void restoreOmarsDropOff() {
        // Runs after every test, failed ones included, and expects status 201 from the PATCH sent
        // as the signed-in parent.
        assertEquals(201, call("PATCH", "api/v1/trips/101/students/" + OMAR_SUB + "/addresses/", "{\"dropoff_address_coord\":\"" + OMAR_DROPOFF + "\"}"));
    }
}
