// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Play services auth):
// the signed-in Google account. The stand-in sign-in gives the test account (see GoogleSignInApi).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final String serverAuthCode;

    GoogleSignInAccount(String id, String email, String displayName, String serverAuthCode) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The one-time code that the app's server (here the backend stand-in) exchanges for tokens. */
    public String getServerAuthCode() {
        return serverAuthCode;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount[id=" + id + ", email=" + email + ", displayName=" + displayName + "]";
    }
}
