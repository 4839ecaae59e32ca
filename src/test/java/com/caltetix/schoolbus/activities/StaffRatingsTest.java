/*
 * Tests the staff-ratings list and the form that adds or edits a rating, each opened from the main
 * screen's drawer through the FeedbackAndRatingsDriver helpers. The list and check-order tests use
 * the seeded parent, whose two ratings are known. The add and edit tests use a new parent on the
 * other trip, so the list starts empty or with a single rating made by the test. After the form
 * saves and finishes, the same StaffRatingsActivity instance is read again, so these tests show
 * the list updating in place rather than being reopened.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.ratestaff.AddStaffRatingActivity;
import com.caltetix.schoolbus.activities.ratestaff.StaffRatingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** J35 staff ratings list and J36 rating a trip's staff: add, the checks in order, edit. */
@RunWith(RobolectricTestRunner.class)
public class StaffRatingsTest extends FeedbackAndRatingsDriver {

    @Test
    public void listShowsEachRatingWithItsStaffTripAndStars() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        StaffRatingsActivity ratings = openFromDrawer(openMainScreen(), R.id.nav_rates_staff, StaffRatingsActivity.class);
        ListView list = ratings.findViewById(R.id.lv_rates);
        // Ratings load from the backend, so the adapter is null until they arrive.
        waitUntil(5000, () -> list.getAdapter() != null);
        // The seeded parent has exactly these two ratings, checked row by row below.
        assertEquals(2, list.getAdapter().getCount());
        assertRow(list, 0, "Mahmoud Saeed", "School bus - Line 4", 4);
        assertRow(list, 1, "Heba Mostafa", "Summer camp - Ain Sokhna", 5);
    }

    /** A parent with no ratings sees "no ratings", rates a trip's staff, and the list shows it. */
    @Test
    public void firstRatingOfATripsStaffShowsInTheList() {
        signInNewParentOnOtherTrip();
        StaffRatingsActivity ratings = openFromDrawer(openMainScreen(), R.id.nav_rates_staff, StaffRatingsActivity.class);
        // tv_no_rates becomes visible only once the load finishes with no ratings.
        waitUntil(5000, () -> ratings.findViewById(R.id.tv_no_rates).getVisibility() == View.VISIBLE);

        ratings.findViewById(R.id.fb_add).performClick();
        AddStaffRatingActivity form = (AddStaffRatingActivity) next(5000);
        Spinner staff = form.findViewById(R.id.sp_select_staff);
        // Position 0 of the trip spinner counts as nothing chosen, as the check-order test shows,
        // so position 1 is the first real trip.
        choose(form.findViewById(R.id.sp_select_trip), 1);
        // Choosing a trip loads its staff; a count of 2 means the empty entry plus the one staff
        // member of the other trip.
        waitUntil(5000, () -> staff.getCount() == 2);
        assertEquals(SHARED_STAFF_NAME, staff.getItemAtPosition(1));
        choose(staff, 1);
        ((RatingBar) form.findViewById(R.id.rb_rate)).setRating(3);
        ((EditText) form.findViewById(R.id.et_comment)).setText("Friendly and careful.");
        form.findViewById(R.id.bt_send).performClick();
        // The form finishes only after the backend accepts the rating, followed by the success
        // toast.
        waitUntil(5000, form::isFinishing);
        assertEquals(form.getString(R.string.rating_done_success), latestToast());

        ListView list = ratings.findViewById(R.id.lv_rates);
        // The list behind the form now holds the new rating without being reopened, and the empty
        // label is gone.
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list, 0, SHARED_STAFF_NAME, OTHER_TRIP_TITLE, 3);
        assertEquals(View.GONE, ratings.findViewById(R.id.tv_no_rates).getVisibility());
    }

    /** Trip, staff, stars, comment: each missing one is named in that order and nothing is sent. */
    @Test
    public void sendingNamesWhatIsMissingInOrder() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        StaffRatingsActivity ratings = openFromDrawer(openMainScreen(), R.id.nav_rates_staff, StaffRatingsActivity.class);
        ratings.findViewById(R.id.fb_add).performClick();
        AddStaffRatingActivity form = (AddStaffRatingActivity) next(5000);
        View send = form.findViewById(R.id.bt_send);

        // On an empty form the trip is named first.
        send.performClick();
        assertEquals(form.getString(R.string.please_select_trip), latestToast());
        Spinner staff = form.findViewById(R.id.sp_select_staff);
        choose(form.findViewById(R.id.sp_select_trip), 1);
        // The staff spinner is filled only after a trip is chosen; more than one entry means staff
        // have arrived.
        waitUntil(5000, () -> staff.getCount() > 1);
        send.performClick();
        assertEquals(form.getString(R.string.please_select_staff), latestToast());
        choose(staff, 1);
        send.performClick();
        assertEquals(form.getString(R.string.please_rate_staff), latestToast());
        ((RatingBar) form.findViewById(R.id.rb_rate)).setRating(2);
        send.performClick();
        assertEquals(form.getString(R.string.please_type_your_comment), latestToast());
        // Every check stopped the send, so the form is still open.
        assertFalse(form.isFinishing());
    }

    /** Tapping a rating opens it for editing; the edited rating replaces its row. */
    @Test
    public void editedRatingReplacesItsRow() {
        signInNewParentOnOtherTrip();
        // The rating is created straight through the backend, and its id is kept for the check
        // below.
        int id = call("api/v1/ratings/", "staff=" + SHARED_STAFF_ID + "&trip=" + BackendServer.OTHER_TRIP_ID
                + "&rate=2&comment=Late+twice", auth()).get("id").getAsInt();
        // Integer.valueOf caches only -128 to 127, so ids above that box to distinct objects and
        // an == comparison of two equal ids would fail; this makes sure the edit below runs with
        // such an id.
        assertTrue("the stand-in's rating ids are above the boxed-Integer cache", id > 127);
        StaffRatingsActivity ratings = openFromDrawer(openMainScreen(), R.id.nav_rates_staff, StaffRatingsActivity.class);
        ListView list = ratings.findViewById(R.id.lv_rates);
        waitUntil(5000, () -> list.getAdapter() != null);

        // Tapping the row opens the form in edit mode for that rating.
        tapRow(list, 0);
        AddStaffRatingActivity form = (AddStaffRatingActivity) next(5000);
        Spinner trip = form.findViewById(R.id.sp_select_trip);
        Spinner staff = form.findViewById(R.id.sp_select_staff);
        assertEquals(OTHER_TRIP_TITLE, trip.getSelectedItem());
        assertEquals(SHARED_STAFF_NAME, staff.getSelectedItem());
        // In edit mode trip and staff are locked, so only the stars and comment can change.
        assertFalse(trip.isEnabled() || staff.isEnabled());
        RatingBar stars = form.findViewById(R.id.rb_rate);
        // The stars come pre-filled from the rating created above.
        assertEquals(2, (int) stars.getRating());
        stars.setRating(5);
        ((EditText) form.findViewById(R.id.et_comment)).setText("Always on time now.");
        form.findViewById(R.id.bt_send).performClick();
        waitUntil(5000, form::isFinishing);
        assertEquals(form.getString(R.string.rating_edited_success), latestToast());

        // Still one row: the edit replaced the rating rather than adding another.
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list, 0, SHARED_STAFF_NAME, OTHER_TRIP_TITLE, 5);
    }

    /**
     * Builds the row's view fresh from the adapter, then checks that its texts hold both names and
     * that its RatingBar shows the stars; the failure message lists every text of the row.
     */
    private static void assertRow(ListView list, int position, String staff, String trip, int stars) {
        View row = list.getAdapter().getView(position, null, list);
        List<String> texts = texts(row);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(staff, trip)));
        assertEquals(stars, (int) ((RatingBar) row.findViewById(R.id.rb_rate)).getRating());
    }
}
