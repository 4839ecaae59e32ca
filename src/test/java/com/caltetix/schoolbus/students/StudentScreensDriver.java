package com.caltetix.schoolbus.students;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.activities.tripstudents.TripStudentsFragment;
import com.caltetix.schoolbus.util.Utilities;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;

import backend.BackendServer;

/** Signs parent 1 in and follows the app to trip 101's attendance tab and a student's screen. */
public abstract class StudentScreensDriver extends AppDriver {

    @Before
    public void resetAppStatics() {
        TripsFragment.listTrips.clear();
        TripActivity.currentOpenedTripId = "";
        TripStudentsFragment.isLoadedData = false;
        TripStudentsFragment.listStudents = null;
        Utilities.tripIdToOpen = -1;
    }

    @After
    public void restorePageSize() {
        backend.setPageSize(10);
    }

    /** Launch signed in; the only active trip (101) opens by itself once the list loads. */
    protected TripActivity openTrip() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        launch();
        nextUntil(MainActivity.class, 20000);
        return nextUntil(TripActivity.class, 20000);
    }

    /** Clicks the attendance tab and waits for the students' rows. */
    protected ListView openAttendance(TripActivity trip, int rows) {
        TabLayout tabs = trip.findViewById(R.id.tabs);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (trip.getString(R.string.attendance).contentEquals(tabs.getTabAt(i).getText())) {
                strip.getChildAt(i).performClick();
            }
        }
        ListView list = trip.findViewById(R.id.lv_students);
        waitUntil(15000, () -> list.getAdapter() != null && list.getAdapter().getCount() >= rows + 2);
        return list;
    }

    /** The list row (header at 0) whose texts contain the given one. */
    protected static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getFirstVisiblePosition() + i;
        }
        throw new AssertionError(text + " not shown");
    }

    protected static void clickRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Opens the attendance tab and taps the named student. */
    protected StudentInfoActivity openStudent(String name) {
        ListView list = openAttendance(openTrip(), 2);
        clickRow(list, rowOf(list, name));
        return nextUntil(StudentInfoActivity.class, 10000);
    }
}
