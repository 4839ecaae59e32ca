// Stand-in for com.google.android.gms.common.api.PendingResult (Play services base): the result of
// a GoogleApiClient call. The stand-in calls complete at once; the callback set with
// setResultCallback is posted to the main looper, as on a phone.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        MAIN.post(() -> callback.onResult(result));
    }
}
