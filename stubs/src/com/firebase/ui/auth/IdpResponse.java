// Stand-in for com.firebase.ui.auth.IdpResponse (FirebaseUI Auth): the outcome of the sign-in
// started with AuthUI's intent. The stand-in's sign-in screen is a test's answer, and any answer
// (with or without data) reads as the phone sign-in of a fixed test user, who then becomes
// FirebaseAuth's current user.
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class IdpResponse {

    private static final FirebaseUser TEST_USER = new FirebaseUser("test-phone-user", "Test Parent", "+201000000001");

    private IdpResponse() {
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        FirebaseAuth.getInstance().updateCurrentUser(TEST_USER);
        return new IdpResponse();
    }
}
