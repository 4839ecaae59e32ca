package com.caltetix.schoolbus.activities.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.caltetix.schoolbus.AppDriver;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.util.Utilities;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.UUID;

/** Helpers of the sign-in, main-screen and account tests (jobs J2-J13). */
public abstract class AccountDriver extends AppDriver {
    protected static final String OWN_NAME = "Own Parent";
    protected static final String OWN_PASSWORD = "Own#2024";
    private Locale locale;

    @Before
    public void resetAccountStatics() {
        locale = Locale.getDefault();
        resetSocialSignIn();
        ReflectionHelpers.setStaticField(hotchemi.android.rate.AppRate.class, "singleton", null);
    }

    /** Sign-ins and language are process-wide: leave none behind for other test classes. */
    @After
    public void leaveNoSignInOrLanguageBehind() {
        resetSocialSignIn();
        Locale.setDefault(locale);
    }

    private static void resetSocialSignIn() {
        Utilities.googleToken = "";
        Utilities.facebookToken = "";
        Utilities.facebookUserId = "";
        Utilities.googlePlusCoverPhoto = "";
        Utilities.googlePlusProfilePhoto = "";
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected void click(View v) {
        v.performClick();
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A string of the app in Arabic. */
    protected String arabic(int id) {
        Configuration c = new Configuration(context.getResources().getConfiguration());
        c.setLocale(new Locale("ar"));
        return context.createConfigurationContext(c).getString(id);
    }

    /** Waits for the next screen the app starts (of any app), without starting it. */
    protected Intent nextIntent(long timeoutMs) {
        Intent[] started = new Intent[1];
        waitUntil(timeoutMs, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the app starts a screen of this class, passing over others, and starts it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startWhenStarted(Class<T> cls, long timeoutMs) {
        Intent[] started = new Intent[1];
        waitUntil(timeoutMs, () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) started[0] = i;
            return started[0] != null;
        });
        return (T) start(started[0]);
    }

    /** Signs the parent in and follows the launch to the main screen. */
    protected MainActivity mainScreen(String email, String password) {
        storeSignIn(email, password);
        launch();
        return nextUntil(MainActivity.class, 20000);
    }

    /** Taps a drawer item of the main screen. */
    protected void tapDrawerItem(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** A parent of the calling test's own (no trips) on the backend; returns the email. */
    protected String ownParent() {
        String email = "own-" + UUID.randomUUID().toString().substring(0, 8) + "@account.example";
        assertEquals(201, backendCall("POST", "api/v1/user/", null,
                "tourist_name=Own+Parent&email=" + email + "&password=Own%232024").get("code").getAsInt());
        return email;
    }

    /** The backend's row of a user, as it stands now. */
    protected static JsonObject backendUser(String email) {
        for (JsonElement u : backend.state().getAsJsonArray("users"))
            if (email.equalsIgnoreCase(u.getAsJsonObject().get("email").getAsString())) return u.getAsJsonObject();
        throw new AssertionError("no user " + email);
    }

    /** The email of the user a stored access token belongs to, asked of the backend. */
    protected String signedInEmail() {
        return backendCall("GET", "api/v1/user/", auth(), null).get("email").getAsString();
    }
}
