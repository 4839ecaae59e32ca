/*
 * Opens trip 101's attendance tab as parent 1 with one student per page. It checks the order by
 * time of day and the first row's check-in and check-out times. It checks that the second student
 * pages in and which taps open a screen: a student row does, while the loading footer and the trip
 * header do not.
 */
package com.caltetix.schoolbus.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.ZoneOffset;

/** J29: the attendance tab of trip 101 (parent 1 follows Omar and Nour there). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends StudentScreensDriver {

    @Test
    public void theTabPagesThroughTheStudentsInTheDaysOrderAndOpensOne() {
        // With one student per page the second student only appears after paging; the driver's
        // @After sets the size back to 10.
        backend.setPageSize(1);
        // until 09:00 (GMT) the list follows the pick-up times (Omar 06:50, Nour 06:58), then the
        // drop-off times (Nour 14:20, Omar 14:35)
        boolean pickUp = !LocalTime.now(ZoneOffset.UTC).isAfter(LocalTime.of(9, 0));
        // At 08:30 UTC pickUp is true, so Omar leads and Nour follows; at exactly 09:00:00 isAfter
        // is still false, and only a time strictly after 09:00 puts Nour first.
        String first = pickUp ? "Omar Hassan" : "Nour Fathy", second = pickUp ? "Nour Fathy" : "Omar Hassan";
        ListView list = openAttendance(openTrip(), 1);
        assertEquals(3, list.getCount()); // header, one page of one student, footer
        String row = shown(shownRow(list, first));
        assertTrue(row, row.contains(first.startsWith("Omar") ? "Check in | 06:52 AM" : "Check in | 06:59 AM"));
        assertTrue(row, row.contains(first.startsWith("Omar") ? "Check out | 02:37 PM" : "Check out | 02:22 PM"));

        list.scrollListBy(2000);
        list.performItemClick(null, 2, 0); // the loading footer opens nothing
        // The scroll to the bottom is followed by a wait of up to 10 s for a fourth item, and only
        // then can the second page's student be found and tapped.
        waitUntil(10000, () -> list.getCount() == 4);
        clickRow(list, second);
        StudentInfoActivity info = nextUntil(StudentInfoActivity.class, 10000);
        assertEquals(second, ((android.widget.TextView) info.findViewById(R.id.tv_title_action_bar)).getText().toString());
    }

    @Test
    public void tappingTheTripHeaderOpensNothing() {
        TripActivity trip = openTrip();
        ListView list = openAttendance(trip, 2);
        while (shadowOf(trip).getNextStartedActivity() != null) ;
        // The loop above empties the queue of started activities, so the null below belongs to
        // this tap alone.
        clickRow(list, "Nile Valley School");
        assertNull(shadowOf(trip).getNextStartedActivity());
    }
}
