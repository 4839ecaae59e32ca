/*
 * Fills in and sends the add absence request screen. The screen is opened either from a student's
 * history, where the trip and the student are already known, or from the main screen's drawer,
 * where both are picked from spinners. Helpers choose spinner entries by their shown text, set the
 * date through the date picker and tap send. A sent request is checked through the last POST body
 * the backend recorded; a refused one through its toast and that body staying the same.
 */
package com.caltetix.schoolbus.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.absentrequests.HistoryStudentAbsentRequestsActivity;
import com.caltetix.schoolbus.activities.addabsentrequest.AddAbsentRequestActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J33: an absence request, from the student's history or from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AddAbsentRequestTest extends StudentScreensDriver {

    /**
     * Matches on the text of each row view the adapter builds, since entries are known only by
     * what they display. idle() lets the selection listeners run, and the AssertionError names an
     * entry that is not offered.
     */
    private void choose(Spinner spinner, String shownText) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (texts(spinner.getAdapter().getView(i, null, spinner)).contains(shownText)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(shownText + " not offered");
    }

    /** Taps the date field and sets the date in the picker. */
    private void pickDate(AddAbsentRequestActivity add, int year, int month, int day) {
        add.findViewById(R.id.et_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 1-based here and 0-based in the picker, so March is passed as 2.
        picker.updateDate(year, month - 1, day);
        // Confirming with the positive button is what fills the date field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void send(AddAbsentRequestActivity add) {
        add.findViewById(R.id.bt_send).performClick();
        idle();
    }

    @Test
    public void aRequestAddedFromTheHistoryShowsThere() {
        HistoryStudentAbsentRequestsActivity history = openHistory("Omar Hassan");
        history.findViewById(R.id.fb_add).performClick();
        AddAbsentRequestActivity add = nextUntil(AddAbsentRequestActivity.class, 10000);
        // Both spinners are hidden when the screen is opened from a history, which already fixes
        // the trip and the student.
        assertEquals(View.GONE, add.findViewById(R.id.spTrips).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.spStudents).getVisibility());

        choose(add.findViewById(R.id.sp_absent_type), add.getString(R.string.absent_morning));
        pickDate(add, 2020, 3, 15);
        choose(add.findViewById(R.id.spReasons), "Other");
        ((EditText) add.findViewById(R.id.et_other_reason)).setText("Dentist");
        // With Other chosen, the free text is added after it, so the sent reason is Other,
        // Dentist, which form encoding turns into Other%2C%20Dentist.
        send(add);
        // The screen finishes after a successful send, so the toast and the body are read only
        // after that.
        waitUntil(10000, add::isFinishing);
        assertEquals(add.getString(R.string.your_request_add_successfully), latestToast());
        // The date 2020-03-15 comes from pickDate(add, 2020, 3, 15), and the morning type is sent
        // as morning.
        assertEquals("trip=101&absence_type=morning&date=2020-03-15&student=501&reason=Other%2C%20Dentist", backend.lastBody("POST", "api/v1/absence_requests"));

        // the system hands the result back to the history, which loads again
        shadowOf(history).receiveResult(shadowOf(history).getNextStartedActivityForResult().intent,
                shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Read after the add screen's result has been handed to the history, which reloads and
        // shows four rows including the new request.
        ListView list = history.findViewById(R.id.lv_requests);
        waitUntil(10000, () -> list.getCount() == 4);
        // The new row is found by its reason and has to show the morning type.
        assertTrue(shown(shownRow(list, "Other, Dentist")).contains("Morning absence"));
    }

    /** Opens the request from the main screen's drawer, where the trip and student are picked. */
    private AddAbsentRequestActivity openFromDrawer() {
        // openTrip signs in and ends on the trip screen; the main screen, which holds the drawer,
        // stays among the tracked screens.
        openTrip();
        MainActivity main = (MainActivity) screens.stream().filter(a -> a instanceof MainActivity).findFirst().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_request_absence, 0);
        return nextUntil(AddAbsentRequestActivity.class, 10000);
    }

    @Test
    public void aRequestFromTheDrawerPicksTheTripAndTheStudent() {
        AddAbsentRequestActivity add = openFromDrawer();
        Spinner trips = add.findViewById(R.id.spTrips), students = add.findViewById(R.id.spStudents);
        waitUntil(10000, () -> trips.getCount() > 0 && students.getCount() > 0);
        choose(trips, "Summer camp - Ain Sokhna");
        // Choosing the trip reloads the students, and exactly one is expected for that trip.
        waitUntil(10000, () -> students.getCount() == 1);
        choose(students, "Omar Hassan");
        choose(add.findViewById(R.id.sp_absent_type), add.getString(R.string.absent_full));
        pickDate(add, 2020, 4, 2);
        choose(add.findViewById(R.id.spReasons), "Travel");
        send(add);
        waitUntil(10000, add::isFinishing);
        assertEquals(add.getString(R.string.your_request_add_successfully), latestToast());
        // Trip 102 is the trip chosen above, and full is the sent form of the full-day type.
        assertEquals("trip=102&absence_type=full&date=2020-04-02&student=501&reason=Travel", backend.lastBody("POST", "api/v1/absence_requests"));
    }

    @Test
    public void aTripWithoutStudentsSendsNoRequest() throws Exception {
        // Omar leaves the summer camp, so the parent follows no student on it
        JsonObject camp = null;
        // Finds subscription 21 in the backend's table; moving it to trip 0 leaves the parent with
        // no student on the chosen trip.
        for (JsonElement sub : backendTable("subscriptions")) {
            if (sub.getAsJsonObject().get("subid").getAsInt() == 21) camp = sub.getAsJsonObject();
        }
        camp.addProperty("trip", 0);
        try {
            AddAbsentRequestActivity add = openFromDrawer();
            Spinner trips = add.findViewById(R.id.spTrips), students = add.findViewById(R.id.spStudents);
            waitUntil(10000, () -> trips.getCount() > 0 && students.getCount() > 0);
            // Keeping the first adapter lets the wait tell the reloaded, empty students list apart
            // from the one shown before the trip was chosen.
            Object firstTripsStudents = students.getAdapter();
            choose(trips, "Summer camp - Ain Sokhna");
            waitUntil(10000, () -> students.getAdapter() != firstTripsStudents && students.getCount() == 0);
            pickDate(add, 2020, 4, 2);
            choose(add.findViewById(R.id.spReasons), "Travel");
            // Comparing the last POST body before and after the send shows whether a request was
            // sent.
            String sentBefore = backend.lastBody("POST", "api/v1/absence_requests");
            send(add);
            assertEquals(add.getString(R.string.fill_all_required_field), latestToast());
            assertFalse(add.isFinishing());
            assertEquals(sentBefore, backend.lastBody("POST", "api/v1/absence_requests"));
        } finally {
            // Restored in finally, so later tests find the subscription on trip 102 even when this
            // test fails.
            camp.addProperty("trip", 102);
        }
    }

    @Test
    public void aRequestWithoutDateOrWithAnEmptyOtherReasonIsNotSent() {
        openHistory("Omar Hassan").findViewById(R.id.fb_add).performClick();
        AddAbsentRequestActivity add = nextUntil(AddAbsentRequestActivity.class, 10000);
        String sentBefore = backend.lastBody("POST", "api/v1/absence_requests");
        // Sending with no date set shows the required-fields toast.
        send(add);
        assertEquals(add.getString(R.string.fill_all_required_field), latestToast());

        pickDate(add, 2020, 5, 3);
        choose(add.findViewById(R.id.spReasons), "Other");
        // Choosing Other shows the free-text field, which is left empty here.
        assertEquals(View.VISIBLE, add.findViewById(R.id.et_other_reason).getVisibility());
        // Clears the recorded toasts, so the next assertion sees a toast from the second send
        // rather than the first.
        ShadowToast.reset();
        send(add);
        assertEquals(add.getString(R.string.fill_all_required_field), latestToast());
        assertFalse(add.isFinishing());
        // Neither attempt sent a request.
        assertEquals(sentBefore, backend.lastBody("POST", "api/v1/absence_requests"));
    }
}
