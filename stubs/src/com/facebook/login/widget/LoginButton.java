// Stand-in for com.facebook.login.widget.LoginButton (Facebook SDK): a button that logs in with
// Facebook when clicked, reporting to the callback registered on it (see the LoginManager stand-in).
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Unlike the SDK button, which requests the permissions set on it and offers log-out when
        // already signed in, each click here logs in with no permissions.
        LoginManager.getInstance().logInWithReadPermissions(activity(), Collections.emptyList());
        return handled;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
