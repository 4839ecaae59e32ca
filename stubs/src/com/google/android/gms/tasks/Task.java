// Stand-in for com.google.android.gms.tasks.Task (Play services tasks): the result of an
// asynchronous call; the stand-ins make them already completed, with Tasks.forResult. Success
// listeners are called on the main looper, posted even when the task is already complete, as on a
// phone.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        MAIN.post(() -> listener.onSuccess(result));
        return this;
    }
}
