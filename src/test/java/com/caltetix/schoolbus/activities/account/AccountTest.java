/*
 * Tests the profile, change-password, help-and-support and rate-app screens, each reached through
 * the main screen's drawer with the AccountDriver helpers. Tests that change data use a fresh
 * parent from ownParent(), so edits can be checked against that user's row on the backend without
 * touching seeded users. The help and rate tests use seeded parent 2. Call, link and store intents
 * are read with nextIntent() without being started. The rate tests write the rate library's own
 * preference file to put the app past, or short of, its prompt thresholds.
 */
package com.caltetix.schoolbus.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.HelpAndSupportActivity;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.changepassword.ChangePasswordActivity;
import com.caltetix.schoolbus.activities.profile.ProfileActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.apis.APIs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** J10 profile, J11 change password, J12 help and support, J13 rate-app prompt. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountDriver {

    @Test
    public void profileShowsTheUserAndSavesTheNewNameAndPhone() {
        String email = ownParent();
        ProfileActivity profile = fromDrawer(email, OWN_PASSWORD, R.id.nav_profile, ProfileActivity.class);
        // Profile fields fill in after the backend answers, so the test waits for the stored name.
        waitUntil(15000, () -> OWN_NAME.equals(text(profile, R.id.et_name)));
        type(profile, R.id.et_name, "Renamed Parent");
        type(profile, R.id.et_phone, "+201055500011");
        click(profile.findViewById(R.id.bt_save));
        // The screen finishes only after the backend accepts the update.
        waitUntil(15000, profile::isFinishing);
        assertEquals(profile.getString(R.string.your_data_updated_successfuly), latestToast());
        assertEquals("Renamed Parent", backendUser(email).get("name").getAsString());
        assertEquals("+201055500011", backendUser(email).get("mobile_phone").getAsString());
    }

    @Test
    public void profileWithABlankNameAsksForIt() {
        String email = ownParent();
        ProfileActivity profile = fromDrawer(email, OWN_PASSWORD, R.id.nav_profile, ProfileActivity.class);
        waitUntil(15000, () -> OWN_NAME.equals(text(profile, R.id.et_name)));
        // A name of only spaces counts as blank.
        type(profile, R.id.et_name, "  ");
        click(profile.findViewById(R.id.bt_save));
        assertEquals(profile.getString(R.string.type_your_name), latestToast());
        assertFalse(profile.isFinishing());
        // No update was sent, so the backend still holds the original name.
        assertEquals(OWN_NAME, backendUser(email).get("name").getAsString());
    }

    @Test
    public void changePasswordShowsTheServersStatusAndCloses() {
        String email = ownParent();
        ChangePasswordActivity screen = fromDrawer(email, OWN_PASSWORD, R.id.nav_change_password, ChangePasswordActivity.class);
        fill(screen, OWN_PASSWORD, "Next#2025", "Next#2025");
        waitUntil(15000, screen::isFinishing);
        // The toast shows the backend's own status text, compared literally rather than as an app
        // string.
        assertEquals("Your password was changed.", latestToast());
        assertEquals("Next#2025", backendUser(email).get("password").getAsString());
    }

    /** Empty fields and a mismatch are stopped on the phone; a wrong current password by the backend. */
    @Test
    public void changePasswordChecksFieldsThenShowsTheCurrentPasswordError() {
        String email = ownParent();
        ChangePasswordActivity screen = fromDrawer(email, OWN_PASSWORD, R.id.nav_change_password, ChangePasswordActivity.class);
        // An empty new password is stopped on the phone before any request.
        fill(screen, OWN_PASSWORD, "", "Next#2025");
        assertEquals(screen.getString(R.string.fill_all_required_field), latestToast());
        fill(screen, OWN_PASSWORD, "Next#2025", "Other#2025");
        assertEquals(screen.getString(R.string.the_two_password_donnt_match), latestToast());
        // Fields pass the phone's checks, so the wrong current password is caught by the backend;
        // its message is awaited, the screen stays open and the stored password is unchanged.
        fill(screen, "Wrong#2024", "Next#2025", "Next#2025");
        waitUntil(15000, () -> "The current password is not correct.".equals(latestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(OWN_PASSWORD, backendUser(email).get("password").getAsString());
    }

    @Test
    public void helpAndSupportStartsEachContactIntent() {
        // With CALL_PHONE granted up front, the tap places the call at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpAndSupportActivity help = fromDrawer(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD,
                R.id.nav_help_and_support, HelpAndSupportActivity.class);
        click(help.findViewById(R.id.tv_phone1));
        Intent call = nextIntent(2000);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(APIs.CONST_PHONE1, call.getData().getSchemeSpecificPart().trim());
        Object[][] links = {
                {R.id.iv_facebook, "fb://facewebmodal/f?href=" + APIs.CONST_FACEBOOK},
                {R.id.iv_instagram, APIs.CONST_INSTAGRAM},
                {R.id.iv_twitter, APIs.CONST_TWITTER},
                {R.id.iv_youtube, APIs.CONST_YOUTUBE},
                {R.id.tv_website, APIs.CONST_WEB_SITE},
                {R.id.tv_rate_app, APIs.CONST_RATE_APP_PLAY_STORE}};
        // nextIntent takes one recorded intent per tap, so a tap that starts nothing times out and
        // fails.
        for (Object[] link : links) {
            click(help.findViewById((Integer) link[0]));
            Intent view = nextIntent(2000);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse((String) link[1]), view.getData());
        }
    }

    /** Without CALL_PHONE the call waits for the user's answer to the permission request. */
    @Test
    public void callAsksForThePhonePermissionFirst() {
        HelpAndSupportActivity help = fromDrawer(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD,
                R.id.nav_help_and_support, HelpAndSupportActivity.class);
        click(help.findViewById(R.id.tv_phone1));
        // Without the permission the tap records a CALL_PHONE request instead of calling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(help).getLastRequestedPermission().requestedPermissions[0]);
        // The request is also recorded as a started intent; taking it here means the final
        // nextIntent sees the call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextIntent(2000).getAction());
        int code = shadowOf(help).getLastRequestedPermission().requestCode;
        // Answering "denied" shows the permission-denied toast and places no call.
        help.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(help.getString(R.string.permission_denied), latestToast());
        shadowOf(help).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granted and answered again, the same request code now places the call.
        help.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL, nextIntent(2000).getAction());
    }

    /** With the library's install date and launch count past their marks, the trips' load prompts. */
    @Test
    public void ratePromptShowsOnceInstallDaysHavePassedAndOpensTheStore() {
        // Six install days back and one recorded launch put the app past the library's marks
        // before sign-in.
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6))
                .putInt("android_rate_launch_times", 1).commit();
        MainActivity main = mainScreen(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD);
        // The prompt appears after the trips load, so the test polls for it.
        waitUntil(15000, () -> rateDialog(main) != null);
        rateDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextIntent(2000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.caltetix.schoolbus", store.getDataString());
    }

    /** On a new install the trips load without a prompt (five install days first). */
    @Test
    public void ratePromptWaitsOnANewInstall() {
        MainActivity main = mainScreen(BackendServer.PARENT2_EMAIL, BackendServer.PARENT2_PASSWORD);
        // Waits until the trips have loaded and the library has counted a launch, so the missing
        // prompt is checked after the point where it would have shown.
        waitUntil(15000, () -> !TripsFragment.listTrips.isEmpty()
                && context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) > 0);
        assertNull(rateDialog(main));
    }

    /**
     * Returns the showing AlertDialog whose texts include the rate dialog's title, or null when
     * none is shown.
     */
    private static AlertDialog rateDialog(MainActivity main) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing()
                    && texts(d.getWindow().getDecorView()).contains(main.getString(R.string.new_rate_dialog_title)))
                return (AlertDialog) d;
        return null;
    }

    private void fill(ChangePasswordActivity screen, String current, String next, String again) {
        type(screen, R.id.et_old_password, current);
        type(screen, R.id.et_new_password, next);
        type(screen, R.id.et_confirm_new_password, again);
        // click() also runs pending main-thread work, so checks right after fill() see the result
        // of the tap.
        click(screen.findViewById(R.id.bt_save));
    }

    /** Signs in, opens the main screen and the screen of a drawer item. */
    private <T extends android.app.Activity> T fromDrawer(String email, String password, int item, Class<T> cls) {
        MainActivity main = mainScreen(email, password);
        tapDrawerItem(main, item);
        // Other screens started along the way are passed over until one of the wanted class
        // starts.
        return startWhenStarted(cls, 15000);
    }
}
