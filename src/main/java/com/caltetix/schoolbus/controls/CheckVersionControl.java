/*
 * Asks the server whether this app build may keep running and passes the answer to the splash
 * screen. The SplashListener given to the constructor receives onConnectionFailed for network
 * errors and for non-200 replies. A 200 reply's message, login status code and redirect URL go to
 * the splash activity's update dialog.
 */
package com.caltetix.schoolbus.controls;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltetix.schoolbus.activities.splash.SplashActivity;
import com.caltetix.schoolbus.activities.splash.SplashListener;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.apis.CheckVersionAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckVersionControl extends BaseControl {
    private final SplashListener splashListener;
    private String TAG = "CheckVersionControl";
    private Intent intent;

    public CheckVersionControl(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public void checkVersion(SplashActivity activity, View view, String platform, String app_name, String version_name) {
        initRetrofit().create(CheckVersionAPI.class).checkVersion(platform, app_name, version_name, Utilities.getLang()).enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                splashListener.onConnectionFailed();
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only a 200 is acted on. Any other status code is reported as a failed
                // connection, whose dialog offers to try again.
                if (response.code() == Constants.SUCCESS) {
                    // A 200 body must contain all three version keys named in APIs. Each key is
                    // read with a getAs conversion, so the login status must be numeric.
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    JsonElement jMessage = jsonObject.get(APIs.KEY_CHECK_VERSION_MESSAGE);
                    String MESSAGE = jMessage.getAsString();

                    JsonElement jLoginStatus = jsonObject.get(APIs.KEY_CHECK_VERSION_LOGIN_STATUS_CODE);
                    int LOGIN_STATUS = jLoginStatus.getAsInt();

                    JsonElement jRedirectUrl = jsonObject.get(APIs.KEY_CHECK_VERSION_REDIRECT_URL);
                    String redirectUrl = jRedirectUrl.getAsString();
                    // The dialog method is called on a SplashActivity created with new, and it
                    // receives the live activity as its first argument.
                    SplashActivity splashActivity = new SplashActivity();
                    // The dialog is skipped when the splash screen is already finishing, because
                    // the reply can arrive after the screen started closing.
                    if (activity.isFinishing() == false) {
                        splashActivity.showDialogAppUpdate(activity, MESSAGE, redirectUrl, LOGIN_STATUS);
                    }

                } else {
                    splashListener.onConnectionFailed();
                }
            }
        });
    }


}
