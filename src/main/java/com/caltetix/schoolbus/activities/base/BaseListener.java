/*
 * Callbacks that report four API failure kinds: an error body, a connection failure, a server
 * error and an unauthorized response.
 */
package com.caltetix.schoolbus.activities.base;

import okhttp3.ResponseBody;

public interface BaseListener {

    public void onBusinessError(ResponseBody error);
    public void onConnectionFailed(String error);
    public void onServerError();
    public void onUnAuthorizedError();
}
