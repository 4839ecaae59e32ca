// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (Play services auth): the
// outcome of a Google sign-in, read with Auth.GoogleSignInApi.getSignInResultFromIntent.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult implements Result {

    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    /** The account, or null when the sign-in failed. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "GoogleSignInResult[" + status + ", " + account + "]";
    }
}
