/*
 * Robolectric tests that sign a parent in through the inherited driver and check the main screen
 * against the fake backend's state. They cover the drawer header, the trip rows and the unread
 * count as the backend reports them, device registration, where each drawer item leads, switching
 * to Arabic, and logout. Each test starts from mainScreen with a backend account and polls with
 * waitUntil before asserting, because the screen loads its data asynchronously. Three private
 * helpers support the checks: one counts rows in the local trips table, one resolves a trip title
 * from backend state, and one gathers the texts of list rows.
 */
package com.caltetix.schoolbus.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.HelpAndSupportActivity;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.addabsentrequest.AddAbsentRequestActivity;
import com.caltetix.schoolbus.activities.changepassword.ChangePasswordActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.MessagesActivity;
import com.caltetix.schoolbus.activities.profile.ProfileActivity;
import com.caltetix.schoolbus.activities.ratestaff.StaffRatingsActivity;
import com.caltetix.schoolbus.activities.slider.SliderActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.controls.DB;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** J7 main screen (header, trips, unread badge, device, drawer), J8 change language, J9 logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AccountDriver {

    @Test
    public void mainScreenShowsHeaderTripsAndUnreadBadgeAndRegistersTheDevice() {
        MainActivity main = mainScreen(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD);
        JsonObject me = backendUser(BackendServer.PARENT2_EMAIL);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header is filled asynchronously, so the test polls for up to 15 seconds until the
        // username equals the backend's name. Only then are the email and phone compared, on the
        // assumption that they arrive together.
        waitUntil(15000, () -> me.get("name").getAsString().equals(((TextView) header.findViewById(R.id.tv_username)).getText().toString()));
        assertEquals(me.get("email").getAsString(), ((TextView) header.findViewById(R.id.tv_email)).getText().toString());
        assertEquals(me.get("mobile_phone").getAsString(), ((TextView) header.findViewById(R.id.tv_phone)).getText().toString());

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TripsFragment);
        ListView trips = main.findViewById(R.id.lv_trips);
        List<String> titles = new ArrayList<>();
        // Expected titles come from the backend: each trip id on the user record is resolved
        // through tripTitle. An id with no matching trip fails with an AssertionError instead of a
        // silent mismatch.
        for (JsonElement id : me.getAsJsonArray("trips")) titles.add(tripTitle(id.getAsInt()));
        // containsAll is used rather than equality because rowTexts returns every text of every
        // row, not just the titles.
        waitUntil(15000, () -> rowTexts(trips).containsAll(titles));

        // The expected badge count is fetched straight from the backend's unread_count endpoint
        // with the same auth. It is then compared with the static Utilities.notificationsCount
        // that the app updates.
        int unread = backendCall("GET", "api/v1/messages/unread_count", auth(), null).get("count").getAsInt();
        waitUntil(15000, () -> Utilities.notificationsCount == unread);
        assertTrue(((ImageView) main.findViewById(R.id.iv_notif)).getDrawable() instanceof BitmapDrawable);

        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Registration is confirmed in two places: the app's PREF_GCM_REGISTERED flag, then a
        // devices entry in backend state with the current FCM token and PARENT2_ID as its user.
        waitUntil(15000, () -> prefs().getBoolean(Constants.PREF_GCM_REGISTERED, false));
        boolean registered = false;
        // The |= keeps the result across the whole devices array, so a single matching entry is
        // enough to pass.
        for (JsonElement d : backend.state().getAsJsonArray("devices"))
            registered |= token.equals(d.getAsJsonObject().get("registration_id").getAsString())
                    && d.getAsJsonObject().get("user").getAsInt() == BackendServer.PARENT2_ID;
        assertTrue(registered);
    }

    @Test
    public void mainScreenKeepsTheFetchedProfilePhoto() {
        mainScreen(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        // The pref is expected to hold an absolute URL: the backend's base URL followed by the
        // user's photo path as stored on the backend.
        String photo = backend.baseUrl() + backendUser(BackendServer.PARENT_EMAIL).get("photo").getAsString();
        waitUntil(15000, () -> photo.equals(prefs().getString(Constants.PREF_USER_PROFILE_PHOTO, "")));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = mainScreen(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD);
        // Each pair maps a drawer menu id to the activity class that tapping it must start. The
        // loop compares that class name with the component of the next started intent.
        Object[][] items = {
                {R.id.nav_request_absence, AddAbsentRequestActivity.class},
                {R.id.nav_rates_staff, StaffRatingsActivity.class},
                {R.id.nav_complaints, MessagesActivity.class},
                {R.id.nav_profile, ProfileActivity.class},
                {R.id.nav_change_password, ChangePasswordActivity.class},
                {R.id.nav_help_and_support, HelpAndSupportActivity.class}};
        for (Object[] item : items) {
            tapDrawerItem(main, (Integer) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), nextIntent(2000).getComponent().getClassName());
        }
        // My trips starts no activity; it must leave TripsFragment in content_frame.
        tapDrawerItem(main, R.id.nav_my_trips);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TripsFragment);
    }

    @Test
    public void arabicRestartsTheMainScreenWithArabicStringsRightToLeft() {
        MainActivity main = mainScreen(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD);
        tapDrawerItem(main, R.id.nav_change_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.ll_arabic));
        // Choosing Arabic finishes the current main screen and starts a new MainActivity, which
        // next returns.
        assertTrue(main.isFinishing());
        MainActivity arabic = (MainActivity) next(2000);
        assertEquals("ar", prefs().getString(Constants.PREF_LANG, ""));
        // This guards that the string really differs between the two locales; otherwise the
        // assertions below would pass even if the language had stayed English.
        assertNotEquals(main.getString(R.string.title_activity_trips), arabic(R.string.title_activity_trips));
        assertEquals(arabic(R.string.title_activity_trips), text(arabic, R.id.tv_title_action_bar));
        NavigationView nav = arabic.findViewById(R.id.nav_view);
        assertEquals(arabic(R.string.menu_my_trips), nav.getMenu().findItem(R.id.nav_my_trips).getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());

        // The menu icon opens the drawer on the right-to-left screen. The item is tapped only
        // after the drawer reports open, so the tap lands on a visible menu.
        click(arabic.findViewById(R.id.iv_navigate));
        DrawerLayout drawer = arabic.findViewById(R.id.drawer_layout);
        waitUntil(3000, () -> {
            drawer.computeScroll(); // what each drawn frame does while the drawer slides
            return drawer.isDrawerOpen(nav);
        });
        tapDrawerItem(arabic, R.id.nav_help_and_support);
        assertEquals(HelpAndSupportActivity.class.getName(), nextIntent(2000).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheSlides() {
        MainActivity main = mainScreen(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD);
        // The test waits for trips both in the static TripsFragment.listTrips and in the local DB,
        // so that logout has data to clear in both places.
        waitUntil(15000, () -> !TripsFragment.listTrips.isEmpty() && tripsStored(main) > 0);
        // The topic name is TOPICS_FOR_GCM[2] followed by an underscore and the first trip's id;
        // for trip id 7 it ends in "_7". The test subscribes to it itself so that logout's
        // unsubscribe can be observed.
        String chatTopic = Constants.TOPICS_FOR_GCM[2] + "_" + TripsFragment.listTrips.get(0).getId();
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/" + chatTopic);
        String token = FirebaseMessaging.getInstance().getToken().getResult();

        // nav_exit logs out: the app must reach SliderActivity within 15 seconds and finish the
        // main screen.
        tapDrawerItem(main, R.id.nav_exit);
        nextUntil(SliderActivity.class, 15000);
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getString(Constants.PREF_ACCESS_TOKEN, ""));
        assertEquals("", prefs().getString(Constants.PREF_SOCIAL_EMAIL, ""));
        assertFalse(prefs().getBoolean(Constants.PREF_GCM_REGISTERED, true));
        assertEquals(0, tripsStored(main));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains(chatTopic));
        // A different FCM token after logout shows the old one was dropped.
        assertNotEquals(token, FirebaseMessaging.getInstance().getToken().getResult());
    }

    /**
     * A fresh DB helper on the activity counts the trips table's rows with a raw select, and
     * try-with-resources closes the cursor.
     */
    private static int tripsStored(MainActivity main) {
        DB db = new DB(main);
        try (Cursor c = db.getDb().rawQuery("select * from " + db.getTRIPS_TABLE(), null)) {
            return c.getCount();
        }
    }

    /**
     * Linear scan of the backend's trips array; it throws AssertionError when no trip has the id.
     */
    private static String tripTitle(int id) {
        for (JsonElement t : backend.state().getAsJsonArray("trips"))
            if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject().get("title").getAsString();
        throw new AssertionError("no trip " + id);
    }

    /**
     * Each adapter row is rendered with getView(i, null, lv) and its texts are collected. The
     * footer count is subtracted so footer rows are not rendered, and a null adapter gives an
     * empty list.
     */
    private static List<String> rowTexts(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++)
            out.addAll(texts(lv.getAdapter().getView(i, null, lv)));
        return out;
    }
}
