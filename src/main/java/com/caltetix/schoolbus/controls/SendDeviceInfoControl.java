/*
 * Reports this device's model, OS version, app version, a random identifier and a push token to
 * the server, then records in preferences whether the token counts as registered. sendDeviceInfo
 * gathers the values through the private static helpers, builds the call on the Retrofit instance
 * from initRetrofit and enqueues it. The callback then writes PREF_GCM_REGISTERED from the
 * response code and from whether the token was empty.
 */
package com.caltetix.schoolbus.controls;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.apis.SendDeviceInfoAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.utils.Conts;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendDeviceInfoControl extends BaseControl {

    private static String TAG = SendDeviceInfoControl.class.getSimpleName();

    /**
     * Reads versionName of this app's own package; if the lookup throws NameNotFoundException, the
     * stack trace is printed and the empty string is returned.
     */
    private static String getAppVersionName(Context context) {
        String appVerion = "";
        try {
            appVerion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "appVerion: " + appVerion);
        return appVerion;
    }

    private static String getDeviceModel() {
        String MANUFACTURER = Build.MANUFACTURER;
        String MODEL = Build.MODEL;
        Log.e(TAG, "MODEL: " + MANUFACTURER + "-" + MODEL);
        // Joins manufacturer and model with a hyphen, e.g. manufacturer "abc" and model "x1" give
        // "abc-x1".
        return MANUFACTURER + "-" + MODEL;
    }

    private static String getOSVersionName() {
        String OSVersionName = Build.VERSION.RELEASE;
        Log.e(TAG, "OSVersionName: " + OSVersionName);
        // Concatenating with the empty string turns a null RELEASE into the text "null" instead of
        // passing null on.
        return OSVersionName + "";
    }

    private static String getUUID() {
        // A new random UUID is made on every call and is not stored, so repeated sends report
        // different identifiers.
        String UUID_ = UUID.randomUUID().toString();
        Log.e(TAG, "UUID: " + UUID_);
        return UUID_;
    }

    public void sendDeviceInfo(final Context context, final String token) {
        Log.e(TAG, "sendDeviceInfo_token: " + token);
        // All request values are computed here on the calling thread; only the network exchange
        // runs through enqueue.
        Call<JsonElement> call = initRetrofit().create(SendDeviceInfoAPI.class).sendDeviceInfo(
                Utilities.getAuthToken(), getDeviceModel(), "Android", getUUID(),
                token, getOSVersionName(), getAppVersionName(context),
                Conts.CHECK_VERSION_API_APP_NAME);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only a CREATED status with a non-empty token stores true; an empty token, or any
                // other status, stores false.
                if (response.code() == Constants.CREATED) {
                    if (token.isEmpty())
                        Utilities.savePreferences(context, Constants.PREF_GCM_REGISTERED, false);
                    else
                        Utilities.savePreferences(context, Constants.PREF_GCM_REGISTERED, true);
                } else {
                    Utilities.savePreferences(context, Constants.PREF_GCM_REGISTERED, false);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A transport failure leaves PREF_GCM_REGISTERED unchanged and only logs the
                // message.
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
