package com.caltetix.schoolbus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.trip.TripActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app as its users do: the backend stand-in in this JVM, the app pointed at it, screens
 * started from the launcher intent and from the intents the app itself starts.
 */
public abstract class AppDriver {
    protected static BackendServer backend;
    protected Context context;
    protected final List<Activity> screens = new ArrayList<>();

    @Before
    public void startBackendAndPointAppAtIt() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        APIs.LIVE_BASE_URL = backend.baseUrl();
        APIs.LIVE_BASE_URL_FOR_SOCKET = backend.socketUrl();
        APIs.GOOGLE_TOKEN_URL = backend.googleTokenUrl();
        APIs.GOOGLE_DIRECTIONS_URL = backend.directionsUrl();
        context = RuntimeEnvironment.getApplication();
    }

    /** App statics that outlive a test in this JVM: each test starts from a fresh app's values. */
    @Before
    public void startFromFreshAppStatics() {
        TripsFragment.listTrips.clear();
        ((List<?>) ReflectionHelpers.getStaticField(TripsFragment.class, "listTripsTemp")).clear();
        MainActivity.countActiveTrips = 0;
        Utilities.tripIdToOpen = -1;
        Utilities.isChatRoomOpen = false;
        Utilities.isAttendanceOpen = false;
        Utilities.userHasPendingRequests = false;
        Utilities.notificationsCount = 0;
        TripActivity.currentOpenedTripId = "";
    }

    /** Ends the screens this test started, as leaving them would, and takes them off the bus. */
    @After
    public void closeStartedScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) end(screens.get(i));
        for (Activity screen : screens) {
            if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
        }
        idle();
    }

    /** Ends the screens that have finished, as the system does after finish(). */
    protected void closeFinished() {
        for (Activity screen : screens) if (screen.isFinishing()) end(screen);
        idle();
    }

    protected static void end(Activity screen) {
        if (screen.isDestroyed()) return;
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(screen);
        in.callActivityOnStop(screen);
        in.callActivityOnDestroy(screen);
    }

    /**
     * Signs a parent in as the app keeps a signed-in user: the backend's tokens in the app's
     * preferences. The next launch then refreshes them and opens the main screen.
     */
    protected void storeSignIn(String email, String password) {
        JsonObject tokens = backendCall("POST", "auth/token/", null, "grant_type=password&username=" + email + "&password=" + password);
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Constants.PREF_ACCESS_TOKEN, tokens.get("access_token").getAsString())
                .putString(Constants.PREF_REFRESH_TOKEN, tokens.get("refresh_token").getAsString())
                .putString(Constants.PREF_TOKEN_TYPE, tokens.get("token_type").getAsString())
                .commit();
    }

    /** The Authorization header of the signed-in user, as the app sends it. */
    protected String auth() {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(Constants.PREF_TOKEN_TYPE, "") + " " + prefs.getString(Constants.PREF_ACCESS_TOKEN, "");
    }

    /** One form request to the backend stand-in: returns the JSON body with the status under "code". */
    protected static JsonObject backendCall(String method, String path, String authorization, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (authorization != null) c.setRequestProperty("Authorization", authorization);
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            JsonObject out = in == null || code == 204 ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            out.addProperty("code", code);
            return out;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the screens the app starts until one of the given class shows. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T nextUntil(Class<T> cls, long timeoutMs) {
        Activity screen = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        while (screen == null || !cls.isInstance(screen)) {
            screen = next(timeoutMs);
        }
        return (T) screen;
    }

    /** The text of the latest toast, or null. */
    protected static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity that the manifest's launcher intent names. */
    protected Activity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names, as the system would, and lets its main looper run. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            setRunningTask(intent.getComponent());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            T activity = controller.get();
            screens.add(activity);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity that the app starts, and starts it. */
    protected Activity next(long timeoutMs) {
        Intent[] started = new Intent[1];
        waitUntil(timeoutMs, () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (int i = screens.size() - 1; started[0] == null && i >= 0; i--) {
                started[0] = shadowOf(screens.get(i)).getNextStartedActivity();
            }
            return started[0] != null && started[0].getComponent() != null
                    && started[0].getComponent().getPackageName().equals(context.getPackageName());
        });
        return start(started[0]);
    }

    /** Utilities.finishThisActivity reads the task list, which the host gives. */
    protected void setRunningTask(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        task.baseActivity = top;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    protected void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
    }

    /** Runs the main looper until the condition holds: answers from the backend come on it. */
    protected void waitUntil(long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within " + timeoutMs + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** The texts a screen shows, in view order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
