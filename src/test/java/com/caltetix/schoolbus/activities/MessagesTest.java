/*
 * Walks one signed-in parent through the messages screen, reached from the main screen's drawer.
 * It checks what the inbox lists, that tapping a row clears that message's unread flag on the
 * backend, the Sent tab's read-only view of an earlier feedback, and the blank form the add button
 * opens. ParentSessionDriver puts the read flags changed here back after the test.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.addfeedback.AddTripFeedbackActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.MessagesActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J24: the drawer's messages screen: personal Inbox (tap marks read), Sent feedbacks, and + for a new one. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ParentSessionDriver {

    @Test
    public void inboxAndSentTabsListTheParentsMessagesAndPlusOpensTheFeedbackForm() {
        // The launch ends on the trip screen. The main screen stays started underneath it and is
        // found among the started screens.
        signInAndOpenActiveTrip();
        NavigationView drawer = mainScreen().findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_complaints, 0);
        MessagesActivity messages = (MessagesActivity) next(10000);

        ListView inbox = (ListView) messages.findViewById(R.id.view_pager).findViewById(R.id.lv_notifications);
        // At least two children are waited for because the list ends with a loading footer, which
        // sits at the adapter's last position.
        waitUntil(10000, () -> inbox.getChildCount() >= 2);
        assertFalse(inbox.getAdapter().isEnabled(inbox.getAdapter().getCount() - 1)); // the loading footer is no row to tap
        List<String> rows = texts(inbox);
        assertTrue(rows.toString(), rows.contains("Omar Hassan got on the bus at 06:52."));
        assertTrue(rows.toString(), rows.contains("Your absence request for Omar Hassan was accepted."));
        // This message exists on the backend but must not appear here, which shows that the inbox
        // filters what it lists.
        assertFalse(rows.toString(), rows.contains("The bus will be about 10 minutes late this afternoon."));
        // Tapping the body of the first row is expected to clear message 601's unread flag on the
        // backend, which is polled until it does.
        inbox.getChildAt(0).findViewById(R.id.tv_body).performClick();
        waitUntil(10000, () -> !unread(601));

        TabLayout tabs = messages.findViewById(R.id.tabs);
        // Tab 1 is Sent. Clicking the tab's own view goes the way a user's tap does.
        tabs.getTabAt(1).view.performClick();
        ListView sent = messages.findViewById(R.id.lv_feedbacks);
        waitUntil(10000, () -> sent.getChildCount() >= 1);
        assertTrue(texts(sent).contains("Air conditioning"));
        assertFalse(sent.getAdapter().isEnabled(sent.getAdapter().getCount() - 1));
        sent.performItemClick(sent.getChildAt(0), 0, 0);
        AddTripFeedbackActivity view = (AddTripFeedbackActivity) next(10000);
        EditText message = view.findViewById(R.id.et_message);
        assertEquals("The air conditioning in the bus was off this morning.", message.getText().toString());
        assertFalse(message.isEnabled());

        // The add button must open an editable, empty form even after a read-only one has been
        // shown.
        messages.findViewById(R.id.fb_add).performClick();
        AddTripFeedbackActivity form = (AddTripFeedbackActivity) next(10000);
        assertTrue(form.findViewById(R.id.et_message).isEnabled());
        assertEquals("", ((EditText) form.findViewById(R.id.et_message)).getText().toString());
    }
}
