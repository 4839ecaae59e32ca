// Stand-in for com.facebook.login.LoginManager (Facebook SDK). No Facebook app or site is reachable
// here: logging in signs a fixed test user in. On the main looper it makes that user's token (the
// backend stand-in accepts it at auth/convert-token/) the current one and calls onSuccess of the
// callback registered last, which may be registered after the login was asked for, as LoginActivity
// does.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    static final String TEST_TOKEN = "test-facebook-token";
    static final String TEST_USER_ID = "100000000000001";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken token = new AccessToken(TEST_TOKEN, TEST_USER_ID);
            AccessToken.setCurrentAccessToken(token);
            FacebookCallback<LoginResult> registered;
            synchronized (this) {
                registered = callback;
            }
            if (registered != null) {
                registered.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
