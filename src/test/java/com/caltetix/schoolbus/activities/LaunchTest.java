/*
 * Exercises the splash screen's start-up path against the local backend. The version check comes
 * first; the launch then leads to the slides, to the main screen after a token refresh, to an
 * update dialog or to a connection-lost dialog. Tests steer it by seeding sign-in data in the
 * default shared preferences, by changing the backend's version-check answer, or by pointing
 * APIs.LIVE_BASE_URL at an address that fails. The After hook sets the version check again from
 * the backend's state. The two tests that change the base URL put it back through the shared
 * try-again helper.
 */
package com.caltetix.schoolbus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.slider.SliderActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import backend.BackendServer;

/** J1: the launcher's splash checks the version, then opens the slides or, signed in, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppDriver {

    @Before
    public void signedOutOfSocialAccounts() {
        // The social sign-in tokens are statics that outlive a test, so they are emptied to keep
        // an earlier test's value out of this launch.
        Utilities.googleToken = "";
        Utilities.facebookToken = "";
    }

    @After
    public void restoreVersionCheck() {
        // Sets the version check again from the status code and message held in the backend's
        // check_version state, so the next test starts from those values.
        JsonObject seed = backend.state().getAsJsonObject("check_version");
        backend.setCheckVersion(seed.get("login_status_code").getAsInt(), seed.get("message").getAsString());
    }

    @Test
    public void launchWithoutSignInOpensTheSlides() {
        launch();
        assertTrue(next(15000) instanceof SliderActivity);
    }

    @Test
    public void launchSignedInRefreshesTheTokenAndOpensTheMainScreen() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        // The token stored before launch is kept so the test can show that the launch replaced it
        // with a new, non-empty one.
        String stored = storedAccessToken();
        launch();
        nextUntil(MainActivity.class, 15000);
        assertTrue(!storedAccessToken().isEmpty() && !storedAccessToken().equals(stored));
    }

    @Test
    public void refreshRefusedWithUnauthorizedLogsOutToTheSlides() {
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        // A refresh token the backend does not know makes the refresh fail. The app is then
        // expected to clear the access token and land on the slides.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Constants.PREF_REFRESH_TOKEN, "revoked-refresh-token").commit();
        launch();
        nextUntil(SliderActivity.class, 15000);
        assertEquals("", storedAccessToken());
    }

    @Test
    public void launchAfterAForcedLogoutAndANewSignInOpensTheMainScreen() {
        refreshRefusedWithUnauthorizedLogsOutToTheSlides();
        // Closes the screens left by the logout run before signing in again against the same
        // backend.
        closeStartedScreens();
        storeSignIn(BackendServer.PARENT_EMAIL, BackendServer.PARENT_PASSWORD);
        launch();
        nextUntil(MainActivity.class, 15000);
    }

    @Test
    public void forcedUpdateShowsTheMessageAndCloseEndsTheApp() {
        backend.setCheckVersion(Constants.CONST_FORCE_TO_UPDATE, "Please install the new version");
        Activity splash = launch();
        AlertDialog dialog = versionDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Please install the new version"));
        // The negative button closes the app: the splash must be finishing and must have started
        // no other screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adviceToUpdateLetsTheUserGoOnToTheSlides() {
        backend.setCheckVersion(Constants.CONST_ADVICE_TO_UPDATE, "A new version is available");
        launch();
        AlertDialog dialog = versionDialog();
        // Back does not dismiss the advice dialog, so the user has to answer it. Its negative
        // button then goes on to the slides.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(next(15000) instanceof SliderActivity);
    }

    /** A version check answered with an error status offers to try again, as a lost connection does. */
    @Test
    public void versionCheckErrorStatusOffersToTryAgain() {
        // The extra missing/ segment sends the version-check request to a path the test expects to
        // fail with an error status rather than a lost connection.
        APIs.LIVE_BASE_URL = backend.baseUrl() + "missing/";
        launch();
        tryAgainOnTheConnectionLostDialogOpensTheSlides();
    }

    @Test
    public void updateButtonOpensTheStoreLink() {
        backend.setCheckVersion(Constants.CONST_FORCE_TO_UPDATE, "Please install the new version");
        Activity splash = launch();
        versionDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button starts a VIEW intent whose data must equal the redirect_url in the
        // backend's check_version state.
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(backend.state().getAsJsonObject("check_version").get("redirect_url").getAsString(),
                browser.getDataString());
    }

    @Test
    public void connectionLostDialogTriesAgain() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system. Closing the socket at once leaves a
        // port that nothing listens on, so the app's requests fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        APIs.LIVE_BASE_URL = "http://127.0.0.1:" + closedPort + "/";
        launch();
        tryAgainOnTheConnectionLostDialogOpensTheSlides();
    }

    /** The "connection lost" dialog shows; with the backend back, Try again goes on to the slides. */
    private void tryAgainOnTheConnectionLostDialogOpensTheSlides() {
        waitUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(context.getString(R.string.connection_lost)));
        // The base URL is pointed back at the backend before Try again is pressed, so the retry
        // succeeds. This also undoes the change both callers made.
        APIs.LIVE_BASE_URL = backend.baseUrl();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(next(15000) instanceof SliderActivity);
    }

    private AlertDialog versionDialog() {
        // Waits until a dialog is showing and checks that it carries the app-update title. A
        // different dialog therefore fails here and not at a later step.
        waitUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(context.getString(R.string.app_update)));
        return dialog;
    }

    private String storedAccessToken() {
        // Returns an empty string when no access token is stored, which is what the logout test
        // compares against.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.PREF_ACCESS_TOKEN, "");
    }
}
