/*
 * Covers the trip notifications screen opened from the main screen's bell. It checks the colours
 * of read and unread rows, the static notificationsCount, marking one or all messages read, paging
 * on scroll, the hour shown in the phone's time zone, and taps made during a reload. Each test
 * signs the seeded parent in and lets the active trip open first. ParentSessionDriver puts back
 * the read flags the tests change; the tests that change the page size or the default time zone
 * restore them in finally blocks.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsActivity;
import com.caltetix.schoolbus.activities.notificationslist.NotificationsAdapter;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J23: the bell opens the trip notifications; reading one marks it and lowers the count; mark all read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest extends ParentSessionDriver {

    @Test
    public void readingOneMarksItAndLowersTheCountThenMarkAllReadClearsTheRest() {
        signInAndOpenActiveTrip();
        // The count is a static filled asynchronously after launch, so it is polled until it
        // reaches 3 before the bell is tapped.
        waitUntil(10000, () -> Utilities.notificationsCount == 3);

        mainScreen().findViewById(R.id.iv_notif).performClick();
        NotificationsActivity screen = (NotificationsActivity) next(10000);
        ListView list = screen.findViewById(R.id.lv_notifications);
        waitUntil(10000, () -> list.getChildCount() >= 3);
        assertEquals("The bus will be about 10 minutes late this afternoon.", body(list, 0).getText().toString());
        // Row 0 must show the unread colour, light blue, and row 2 the read colour, white.
        assertEquals(color(R.color.blue_light3), background(list, 0));
        assertEquals(color(R.color.white), background(list, 2));

        body(list, 0).performClick();
        // Waits for the backend to mark message 603 read, then idles so that the row redraws. The
        // row expands to 50 lines and turns white, the count drops from 3 to 2, and message 605
        // stays unread.
        waitUntil(10000, () -> !unread(603));
        idle();
        assertEquals(50, body(list, 0).getMaxLines());
        assertEquals(color(R.color.white), background(list, 0));
        assertEquals(2, Utilities.notificationsCount);
        assertEquals(true, unread(605));

        screen.findViewById(R.id.iv_menu).performClick();
        // The menu opens an alert dialog, and its mark-all item is tapped. The toast appears only
        // once the backend has answered, so the test waits for it.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_mark_all_as_read).performClick();
        waitUntil(10000, () -> context.getString(R.string.your_all_messages_marked).equals(latestToast()));
        idle();
        assertEquals(color(R.color.white), background(list, 1));
        assertEquals(0, Utilities.notificationsCount);
        assertEquals(false, unread(605));
    }

    /** Two rows a page, on a screen too short for them: scrolling to the end loads the next page. */
    @Test
    @Config(qualifiers = "h160dp")
    public void scrollingToTheEndLoadsTheNextPage() {
        // With two rows a page, the first load shows rows 0 and 1 plus the footer, so the adapter
        // count is 3. One more page brings it to 4.
        backend.setPageSize(2);
        try {
            signInAndOpenActiveTrip();
            mainScreen().findViewById(R.id.iv_notif).performClick();
            ListView list = ((NotificationsActivity) next(10000)).findViewById(R.id.lv_notifications);
            waitUntil(10000, () -> list.getChildCount() > 0 && list.getAdapter().getCount() == 3);
            assertFalse(list.getAdapter().isEnabled(2)); // the loading footer is no row to tap
            // Each poll scrolls by half the list's height until the end comes into view and the
            // next page arrives.
            waitUntil(10000, () -> {
                list.scrollListBy(list.getHeight() / 2);
                return list.getAdapter().getCount() == 4;
            });
            // The new row takes position 2, where the footer was, and the footer moves to position
            // 3.
            assertEquals("The summer camp photos are online.", ((TextView) list.getAdapter().getView(2, null, list)
                    .findViewById(R.id.tv_body)).getText().toString());
        } finally {
            // Restored in finally so that a failure does not leave later tests paging by two.
            backend.setPageSize(10);
        }
    }

    /** A row's hour is shifted into the phone's zone and stays on the 12-hour clock past midnight. */
    @Test
    public void olderRowsShowTheirHourOnTheTwelveHourClock() {
        signInAndOpenActiveTrip();
        TimeZone zone = TimeZone.getDefault();
        int gmtHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // Picks the zone that moves the local clock across midnight: from 11:00 GMT on, +14 hours
        // goes into the next day, and before that −12 hours goes back a day. For example, at 15:00
        // GMT the zone is GMT+14, so local time is 05:00 the next day.
        TimeZone.setDefault(TimeZone.getTimeZone(gmtHour >= 11 ? "GMT+14:00" : "GMT-12:00"));
        try {
            mainScreen().findViewById(R.id.iv_notif).performClick();
            ListView list = ((NotificationsActivity) next(10000)).findViewById(R.id.lv_notifications);
            waitUntil(10000, () -> list.getChildCount() >= 3);
            int hours = 0;
            for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                // Takes the hour from the first h:mm in each row's date. An optional minus sign is
                // captured, so a negative hour would fail the range check.
                Matcher m = Pattern.compile("(-?\\d+):\\d\\d")
                        .matcher(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_date)).getText());
                // Rows without a time are skipped. At least one row must show a time, or the test
                // fails.
                if (!m.find()) continue;
                hours++;
                int hour = Integer.parseInt(m.group(1));
                // On a 12-hour clock the hour must stay between 0 and 12, whatever the shift.
                assertTrue(m.group(), hour >= 0 && hour <= 12);
            }
            assertTrue(hours > 0);
        } finally {
            // The default zone belongs to the whole JVM, so it is put back in finally.
            TimeZone.setDefault(zone);
        }
    }

    /** A row still shown while a new intent reloads the list does nothing when tapped. */
    @Test
    public void tappingARowWhileANewIntentReloadsTheListDoesNothing() {
        signInAndOpenActiveTrip();
        mainScreen().findViewById(R.id.iv_notif).performClick();
        NotificationsActivity screen = (NotificationsActivity) next(10000);
        ListView list = screen.findViewById(R.id.lv_notifications);
        waitUntil(10000, () -> list.getChildCount() >= 3);
        Object shown = list.getAdapter();
        // Delivering a new intent with the notification tag makes the screen reload its list while
        // the old rows are still shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen,
                new Intent(context, NotificationsActivity.class).putExtra(Constants.INTENT_FCM_NOTIFICATION_TAG, ""));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // clickedNotifId is reset to -1 before each test. Finding it still at -1 shows that the
        // tap was ignored.
        assertEquals(-1, NotificationsAdapter.clickedNotifId);
        // The reload ends with a new adapter of four entries: three rows plus the footer, as the
        // first test found.
        waitUntil(10000, () -> list.getAdapter() != shown && list.getAdapter().getCount() == 4);
    }

    private static TextView body(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tv_body);
    }

    private static int background(ListView list, int row) {
        // Row backgrounds are expected to be plain colour drawables; the cast fails if a row uses
        // another kind.
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.ll_background).getBackground()).getColor();
    }

    private int color(int id) {
        return context.getColor(id);
    }
}
