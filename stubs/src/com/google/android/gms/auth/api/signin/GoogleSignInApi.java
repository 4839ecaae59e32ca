// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Play services auth), reached
// as Auth.GoogleSignInApi. It signs a fixed test user in.
//
// getSignInIntent gives an Intent with action ACTION_SIGN_IN for startActivityForResult; nothing
// resolves it, so under Robolectric the test answers it, e.g.
//   Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
//   shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
// getSignInResultFromIntent then reads the result data:
// - no data (null) or no extras: success for the test user (TEST_ID, TEST_EMAIL, TEST_DISPLAY_NAME)
//   with server auth code TEST_SERVER_AUTH_CODE ("test-google-auth-code"), which the backend
//   stand-in exchanges for an access token at APIs.GOOGLE_TOKEN_URL;
// - EXTRA_STATUS_CODE other than 0: failure with that status code and no account
//   (e.g. STATUS_SIGN_IN_CANCELLED, 12501, for a user who backs out);
// - EXTRA_EMAIL, EXTRA_DISPLAY_NAME, EXTRA_SERVER_AUTH_CODE: success with these values in place of
//   the test user's.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static final String EXTRA_STATUS_CODE = "googleSignInStatusCode";
    public static final String EXTRA_EMAIL = "googleSignInEmail";
    public static final String EXTRA_DISPLAY_NAME = "googleSignInDisplayName";
    public static final String EXTRA_SERVER_AUTH_CODE = "googleSignInServerAuthCode";

    public static final int STATUS_SIGN_IN_CANCELLED = 12501;

    public static final String TEST_ID = "100000000000000000001";
    public static final String TEST_EMAIL = "test.user@example.com";
    public static final String TEST_DISPLAY_NAME = "Test User";
    public static final String TEST_SERVER_AUTH_CODE = "test-google-auth-code";

    public GoogleSignInApi() {
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getExtras() == null) {
            return new GoogleSignInResult(testAccount(TEST_EMAIL, TEST_DISPLAY_NAME, TEST_SERVER_AUTH_CODE),
                    Status.RESULT_SUCCESS);
        }
        int statusCode = data.getIntExtra(EXTRA_STATUS_CODE, 0);
        if (statusCode != 0) {
            return new GoogleSignInResult(null, new Status(statusCode));
        }
        return new GoogleSignInResult(testAccount(
                valueOr(data.getStringExtra(EXTRA_EMAIL), TEST_EMAIL),
                valueOr(data.getStringExtra(EXTRA_DISPLAY_NAME), TEST_DISPLAY_NAME),
                valueOr(data.getStringExtra(EXTRA_SERVER_AUTH_CODE), TEST_SERVER_AUTH_CODE)),
                Status.RESULT_SUCCESS);
    }

    /** Nothing is kept on this side, so signing out always succeeds. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    private static GoogleSignInAccount testAccount(String email, String displayName, String serverAuthCode) {
        return new GoogleSignInAccount(TEST_ID, email, displayName, serverAuthCode);
    }

    private static String valueOr(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
