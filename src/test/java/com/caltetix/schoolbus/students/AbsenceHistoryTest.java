/*
 * Tests the paged history of a student's absence requests. Extra requests are written straight
 * into the backend's table and the page size is set to four; the list is then opened from the
 * student's screen and scrolled past its end to load the next page. The tests also cover retrying
 * after a page fails to load and the empty text shown for a student with no requests.
 */
package com.caltetix.schoolbus.students;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.absentrequests.HistoryStudentAbsentRequestsActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** J32: a student's absence requests, from the student's screen. */
@RunWith(RobolectricTestRunner.class)
public class AbsenceHistoryTest extends StudentScreensDriver {

    /** How a row shows a date: day, month and year on three lines. */
    private static String dateCell(LocalDate d) {
        // Locale.US fixes the month names, so 1 January 2020 becomes 01, Jan and 2020 on three
        // lines.
        return d.format(DateTimeFormatter.ofPattern("dd'\n'MMM'\n'yyyy", Locale.US));
    }

    /** Six older afternoon requests of Omar's besides the two seeded ones, in pages of four. */
    private void addOldRequestsInPagesOfFour() throws Exception {
        // Ids 8901 to 8906, dated 2020-01-01 to 2020-01-06, all of type noon, which rows show as
        // Afternoon absence.
        for (int day = 1; day <= 6; day++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", 8900 + day);
            a.addProperty("user", 1);
            a.addProperty("trip", 101);
            a.addProperty("student", 501);
            a.addProperty("absence_type", "noon");
            a.addProperty("date", "2020-01-0" + day);
            a.addProperty("reason", "Old request " + day);
            backendTable("absence_requests").add(a);
        }
        // With eight requests in all, a page size of four needs two pages.
        backend.setPageSize(4);
    }

    @Test
    public void theHistoryPagesThroughTheRequestsNewestFirst() throws Exception {
        addOldRequestsInPagesOfFour();
        HistoryStudentAbsentRequestsActivity history = openHistory("Omar Hassan");
        ListView list = history.findViewById(R.id.lv_requests);
        // Five rows after the first page and nine after the second, for four and then eight loaded
        // requests.
        waitUntil(10000, () -> list.getCount() == 5);
        // Newest first: the seeded request three days ahead comes before the one five days back.
        assertEquals(dateCell(LocalDate.now().plusDays(3)) + " | Full day absence | Family trip | Mona Hassan", shown(list.getChildAt(0)));
        assertEquals(dateCell(LocalDate.now().minusDays(5)) + " | Morning absence | Doctor appointment | Mona Hassan", shown(list.getChildAt(1)));

        // Scrolling far past the end of the list is what asks for the next page.
        list.scrollListBy(5000);
        waitUntil(10000, () -> list.getCount() == 9);
        assertEquals(dateCell(LocalDate.of(2020, 1, 1)) + " | Afternoon absence | Old request 1 | Mona Hassan",
                shown(shownRow(list, "Old request 1")));
    }

    @Test
    public void afterAFailedPageTryAgainReloadsAndPagingGoesOn() throws Exception {
        addOldRequestsInPagesOfFour();
        HistoryStudentAbsentRequestsActivity history = openHistory("Omar Hassan");
        ListView list = history.findViewById(R.id.lv_requests);
        waitUntil(10000, () -> list.getCount() == 5);
        // the connection drops before the next page: nothing listens on this port any more
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            APIs.LIVE_BASE_URL = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        }
        list.scrollListBy(5000);
        // Waits for a showing dialog that is not the progress dialog, that is the error dialog
        // left by the failed page.
        waitUntil(15000, () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        // The base URL is restored before Try Again is tapped, so the reload reaches the backend.
        APIs.LIVE_BASE_URL = backend.baseUrl();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reload brings the list back to its first page of five rows.
        waitUntil(10000, () -> list.getCount() == 5);

        list.scrollListBy(5000);
        // Paging then goes on as before, up to nine rows.
        waitUntil(10000, () -> list.getCount() == 9);
    }

    @Test
    public void aStudentWithoutRequestsShowsTheEmptyText() {
        HistoryStudentAbsentRequestsActivity history = openHistory("Nour Fathy");
        View empty = history.findViewById(R.id.tv_no_requests);
        waitUntil(10000, () -> empty.getVisibility() == View.VISIBLE);
        // The empty text comes with an empty list.
        assertEquals(0, ((ListView) history.findViewById(R.id.lv_requests)).getCount());
    }
}
