package permissions;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that asks for runtime permissions; init is called in the activity's
 * onCreate.
 */
public class PermissionManager {

    private static WeakReference<Activity> activityReference = new WeakReference<>(null);

    private PermissionManager() {
    }

    public static void init(Activity activity) {
        activityReference = new WeakReference<>(activity);
    }
}
