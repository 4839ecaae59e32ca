// Stand-in for com.google.android.gms.common.api.Result (Play services base): what a PendingResult
// delivers.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
