/*
 * Callback the splash screen implements to react to failed connections.
 */
package com.caltetix.schoolbus.activities.splash;

public interface SplashListener {
    void onConnectionFailed();
}
