/*
 * Renews the session tokens with the stored refresh token and saves the new access, refresh and
 * type tokens in Utilities' statics and in preferences. It takes a plain Context and a caller tag.
 * Only the auto-login caller is then taken to the main screen, while other callers just get the
 * updated tokens. A saved forced-logout flag records whether the last refresh ended in logout.
 */
package com.caltetix.schoolbus.controls;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.apis.RefreshTokenAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshTokenControl extends BaseControl {

    private static String TAG = "RefreshTokenControl";

    public void refreshToken(final Context activity,final String caller){

        RefreshTokenAPI myAPI = initRetrofit().create(RefreshTokenAPI.class);
        // Utilities.refreshToken must already hold the current refresh token before this is
        // called.
        Call<JsonElement> call = myAPI.refreshToken(Constants.CONST_CLIENT_ID,
                Constants.CONST_CLIENT_SECRET,
                Constants.CONST_GRANT_TYPE_REFRESH_TOKEN,
                Utilities.refreshToken);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Every HTTP reply first clears the forced-logout flag, and only the UNAUTHORIZED
                // branch sets it again. Codes other than SUCCESS and UNAUTHORIZED therefore leave
                // it false and the tokens unchanged.
                Utilities.savePreferences(activity,"pref_is_forced_logout",Boolean.FALSE);
                if (response.code() == Constants.SUCCESS){
                    JsonObject jsonObjectResponse = response.body().getAsJsonObject();
                    Utilities.accessToken = jsonObjectResponse
                            .get(APIs.KEY_GET_TOKEN_ACCESS_TOKEN).getAsString();
                    Utilities.refreshToken = jsonObjectResponse
                            .get(APIs.KEY_GET_TOKEN_REFRESH_TOKEN).getAsString();
                    Utilities.tokenType = jsonObjectResponse
                            .get(APIs.KEY_GET_TOKEN_TOKEN_TYPE).getAsString();

                    Log.e(TAG, "tokenType: "+Utilities.tokenType);

                    Utilities.savePreferences(activity,Constants.PREF_ACCESS_TOKEN,Utilities.accessToken);
                    Utilities.savePreferences(activity,Constants.PREF_REFRESH_TOKEN,Utilities.refreshToken);
                    Utilities.savePreferences(activity,Constants.PREF_TOKEN_TYPE,Utilities.tokenType);

                    if (caller.equals(Constants.CONST_CALLER_AUTO_LOGIN)){
                        // NEW_TASK lets a non-activity Context start the activity, and CLEAR_TASK
                        // drops the existing back stack so the main screen is the only one left.
                        activity.startActivity(new Intent(activity, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Constants.INTENT_SHOW_HOME_SCREEN,false));
                    }
                }
                else if (response.code() == Constants.UNAUTHORIZED){
                    // The flag is saved before the cast, so it stays true even when the Context is
                    // not an AppCompatActivity and the cast throws; that exception is only
                    // printed.
                    try {
                        Utilities.savePreferences(activity,"pref_is_forced_logout",Boolean.TRUE);
                        MainActivity mainActivity = new MainActivity();
                        mainActivity.logOutFromMySession((AppCompatActivity)activity);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A connection failure only logs, so the tokens and the forced-logout flag keep
                // their previous values.
                Log.e(TAG, "onFailure: "+t.getMessage());
            }
        });
    }

}
