// Stand-in for com.facebook.CallbackManager (Facebook SDK). On a phone the login's result comes
// back through the activity's onActivityResult into this manager; the stand-in's login
// (LoginManager) answers without an activity, so there is never a Facebook result to take here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns whether the result was a Facebook one it handled: never, with the stand-in's login. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
