/*
 * Tests of the student home-address editor, opened with a long press on the address in student
 * info: where its map camera starts with and without a stored point, and that a moved, saved point
 * comes back when the editor opens again. An @After patches the student's coordinate back on the
 * backend so each test starts from the same point.
 */
package com.caltetix.schoolbus.maps;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.studenthomeaddress.EditStudentAddressActivity;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J28: a student's home location, edited from student info with a long press on the address. */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest extends MapScreensDriver {

    private EditStudentAddressActivity openEditor(StudentInfoActivity info) {
        // The long press opens the editor, and idle lets its map apply the starting point before
        // the camera is read.
        info.findViewById(R.id.tv_address).performLongClick();
        EditStudentAddressActivity editor = (EditStudentAddressActivity) next(10000);
        idle();
        return editor;
    }

    @Test
    public void savedHomeLocationComesBackToStudentInfo() {
        StudentInfoActivity info = openStudent("Omar Hassan");
        // the student's answers (home point, followers) arrive together; the followers show
        ListView followers = info.findViewById(R.id.lv_followers);
        waitUntil(10000, () -> followers.getAdapter() != null);
        // Used as a fixed one-second pause after the followers show, before the editor is opened.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(5000, () -> System.currentTimeMillis() > settled);
        EditStudentAddressActivity editor = openEditor(info);
        assertEquals(new LatLng(30.0440, 31.4560), mapOf(editor).getCameraPosition().target);

        mapOf(editor).performCameraMove(new LatLng(30.0451, 31.4571));
        editor.findViewById(R.id.bt_save).performClick();
        waitUntil(10000, editor::isFinishing);
        assertEquals(editor.getString(R.string.confirm_edit_address), latestToast());
        // Robolectric does not pass the editor's result back by itself, so it is delivered by hand
        // to student info.
        deliverResult(editor, info);

        // student info now opens the editor on the saved point
        assertEquals(new LatLng(30.0451, 31.4571), mapOf(openEditor(info)).getCameraPosition().target);
    }

    @Test
    public void withoutAStoredPointTheEditorOpensOnTheDevice() {
        // 0,0 is the app's mark of a home point never set
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        // Stores 0,0 on the backend, which must answer 200.
        assertEquals(200, call("PATCH", "api/v1/trips/101/students/11/", "{\"address_coord\":\"0,0\"}"));
        StudentInfoActivity info = openStudent("Omar Hassan");
        ListView followers = info.findViewById(R.id.lv_followers);
        waitUntil(10000, () -> followers.getAdapter() != null);
        EditStudentAddressActivity editor = openEditor(info);
        // The camera moves only when the device's location arrives, so the test waits for it.
        waitUntil(10000, () -> mapOf(editor).getCameraPosition().target.equals(new LatLng(MY_LAT, MY_LNG)));
    }

    @After
    public void restoreOmarsHome() {
        // Puts the stored point back to where the first test expects it, whatever the test did.
        assertEquals(200, call("PATCH", "api/v1/trips/101/students/11/", "{\"address_coord\":\"30.0440,31.4560\"}"));
    }
}
