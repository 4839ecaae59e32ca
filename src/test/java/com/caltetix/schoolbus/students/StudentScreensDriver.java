package com.caltetix.schoolbus.students;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.absentrequests.HistoryStudentAbsentRequestsActivity;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripstudents.TripStudentsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import backend.BackendServer;

/** Signs parent 1 in and follows the app to trip 101's attendance tab and a student's screen. */
public abstract class StudentScreensDriver extends AppDriver {

    @Before
    public void resetAppStatics() throws Exception {
        TripStudentsFragment.isLoadedData = false;
        TripStudentsFragment.listStudents = null;
    }

    @After
    public void restorePageSize() {
        backend.setPageSize(10);
    }

    private int seededAbsences = -1;

    /** Absence requests the test adds (here or through the app) are dropped again. */
    @Before
    public void countAbsences() throws Exception {
        seededAbsences = backendTable("absence_requests").size();
    }

    @After
    public void dropAddedAbsences() throws Exception {
        JsonArray table = backendTable("absence_requests");
        while (table.size() > seededAbsences) table.remove(table.size() - 1);
    }

    /** A table of the backend stand-in's state itself (not a copy), to undo what a test added. */
    protected static JsonArray backendTable(String name) throws Exception {
        Field f = BackendServer.class.getDeclaredField("state");
        f.setAccessible(true);
        Object state = f.get(backend);
        Field db = state.getClass().getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(state)).getAsJsonArray(name);
    }

    /** Launch signed in; the only active trip (101) opens by itself once the list loads. */
    protected TripActivity openTrip() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        launch();
        nextUntil(MainActivity.class, 20000);
        return nextUntil(TripActivity.class, 20000);
    }

    /** Clicks the attendance tab and waits for this many student rows. */
    protected ListView openAttendance(TripActivity trip, int rows) {
        TabLayout tabs = trip.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (trip.getString(R.string.attendance).contentEquals(tabs.getTabAt(i).getText())) {
                ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            }
        }
        ListView list = trip.findViewById(R.id.lv_students);
        waitUntil(15000, () -> list.getAdapter() != null && list.getAdapter().getCount() >= rows + 2);
        return list;
    }

    /** The texts of a view, joined. */
    protected static String shown(View v) {
        return String.join(" | ", texts(v));
    }

    /** Scrolls the list, as a finger would, until a row containing the text shows, and returns that row. */
    protected View shownRow(ListView list, String text) {
        for (int position = 0; position < list.getCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            list.setSelection(position + 1);
            idle();
        }
        throw new AssertionError(text + " not shown");
    }

    /** Taps the shown row containing the text. */
    protected void clickRow(ListView list, String text) {
        View row = shownRow(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Opens the history of absence requests from the student's screen. */
    protected HistoryStudentAbsentRequestsActivity openHistory(String student) {
        openStudent(student).findViewById(R.id.tv_absent_requests).performClick();
        return nextUntil(HistoryStudentAbsentRequestsActivity.class, 10000);
    }

    /** Opens the attendance tab and taps the named student. */
    protected StudentInfoActivity openStudent(String name) {
        ListView list = openAttendance(openTrip(), 2);
        clickRow(list, name);
        return nextUntil(StudentInfoActivity.class, 10000);
    }
}
