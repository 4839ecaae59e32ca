/*
 * Drives the feedback form through the app's screens against the local backend. One test signs up
 * a fresh parent, sends a feedback from the messages screen and then reopens it read-only from the
 * Sent tab. The other checks which trips the form offers and the order in which it refuses
 * incomplete input. Both reach the messages screen the same way: openMainScreen launches the app
 * and waits for the trips, then openFromDrawer taps the complaints item.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.addfeedback.AddTripFeedbackActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.MessagesActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** J34: feedback sent from the messages screen, listed in its Sent tab and opened there read-only. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends FeedbackAndRatingsDriver {

    @Test
    public void sentFeedbackShowsInTheSentTabAndOpensReadOnly() {
        // A fresh parent joined only to the other trip has no feedback yet, so the Sent tab starts
        // empty and the new feedback becomes its first row.
        signInNewParentOnOtherTrip();
        MessagesActivity messages = openFromDrawer(openMainScreen(), R.id.nav_complaints, MessagesActivity.class);
        ((TabLayout) messages.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 is the Sent tab. Waiting for its empty-state text shows that its first load has
        // finished before the form is opened.
        waitUntil(5000, () -> messages.findViewById(R.id.tv_no_feedbacks).getVisibility() == View.VISIBLE);

        messages.findViewById(R.id.fb_add).performClick();
        AddTripFeedbackActivity form = (AddTripFeedbackActivity) next(5000);
        // Position 0 of the spinner is the select-trip prompt, so position 1 picks the first real
        // trip. The later assertions expect that trip to carry the other trip's title.
        choose(form.findViewById(R.id.sp_select_trip), 1);
        ((EditText) form.findViewById(R.id.et_full_name)).setText("Seat belts");
        ((EditText) form.findViewById(R.id.et_message)).setText("Two seat belts in the back row are broken.");
        form.findViewById(R.id.bt_send).performClick();
        // Sending is asynchronous. The form finishing is the sign that the backend accepted it,
        // and only then is the toast checked.
        waitUntil(5000, form::isFinishing);
        assertEquals(form.getString(R.string.your_feedback_sent_successfully), latestToast());

        // Hands the finished form's result to the messages screen, as the system would, before its
        // Sent list is read.
        returnResult(form, messages);
        ListView sent = messages.findViewById(R.id.lv_feedbacks);
        // rows and the list's loading footer
        waitUntil(5000, () -> sent.getAdapter() != null && sent.getAdapter().getCount() > 1);
        List<String> row = texts(sent.getAdapter().getView(0, null, sent));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Seat belts", OTHER_TRIP_TITLE)));
        assertEquals(View.GONE, messages.findViewById(R.id.tv_no_feedbacks).getVisibility());

        // Tapping the row opens the same form screen again, now filled from the saved feedback
        // with its fields locked and no send button.
        tapRow(sent, 0);
        AddTripFeedbackActivity view = (AddTripFeedbackActivity) next(5000);
        EditText message = view.findViewById(R.id.et_message);
        assertEquals("Two seat belts in the back row are broken.", message.getText().toString());
        assertFalse(message.isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.bt_send).getVisibility());
        Spinner trip = view.findViewById(R.id.sp_select_trip);
        assertEquals(OTHER_TRIP_TITLE, trip.getSelectedItem());
        assertFalse(trip.isEnabled());
    }

    /** Only active and old trips can be picked; blank fields, then a missing trip, are refused. */
    @Test
    public void sendingNeedsBothFieldsThenAnActiveOrOldTrip() {
        // The seeded parent has trips in several states, so the spinner's contents can be checked
        // against them.
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        MessagesActivity messages = openFromDrawer(openMainScreen(), R.id.nav_complaints, MessagesActivity.class);
        messages.findViewById(R.id.fb_add).performClick();
        AddTripFeedbackActivity form = (AddTripFeedbackActivity) next(5000);
        Spinner trips = form.findViewById(R.id.sp_select_trip);
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < trips.getCount(); i++) offered.add(trips.getItemAtPosition(i));
        // Index 0 is always the prompt. The two titles listed next must be offered, and the
        // next-term line must be absent.
        assertEquals(form.getString(R.string.select_trip), offered.get(0));
        assertTrue(offered.containsAll(Arrays.asList("School bus - Line 4", "Summer camp - Ain Sokhna")));
        assertFalse(offered.contains("School bus - Line 7 (next term)"));

        ((EditText) form.findViewById(R.id.et_full_name)).setText("Late bus");
        // Only the title is filled, so the first refusal is for a missing field, and it comes
        // before any check of the trip.
        form.findViewById(R.id.bt_send).performClick();
        assertEquals(form.getString(R.string.fill_all_required_field), latestToast());

        ((EditText) form.findViewById(R.id.et_message)).setText("The bus came 20 minutes late.");
        // With both fields filled and no trip chosen, the refusal moves on to the trip, and the
        // form stays open.
        form.findViewById(R.id.bt_send).performClick();
        assertEquals(form.getString(R.string.please_select_trip), latestToast());
        assertFalse(form.isFinishing());
    }
}
