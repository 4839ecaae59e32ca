package permissions;

/**
 * Answer to a runtime permission request made through PermissionManager.
 */
public interface PermissionCallback {

    void permissionGranted();

    void permissionRefused();
}
