/*
 * Trades a token from an external sign-in for the app's own access, refresh and type tokens, using
 * the convert-token grant with the app's client id and secret. On success it stores the three
 * values in Utilities' statics and in preferences, then opens the main screen and closes the
 * calling activity. Other replies lead to logout or to the login screen's server-error display,
 * and a lost connection shows a toast.
 */
package com.caltetix.schoolbus.controls;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.login.LoginActivity;
import com.caltetix.schoolbus.apis.APIs;
import com.caltetix.schoolbus.apis.GetTokenAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTokenControl extends BaseControl {

    private String TAG = "GetTokenControl";

    /**
     * activity is finished on success, so it should be the screen that started the sign-in; myView
     * is only used for the server-error display.
     */
    public void getToken(final AppCompatActivity activity, final View myView,
                         String token,String backend){

        GetTokenAPI myAPI = initRetrofit().create(GetTokenAPI.class);
        // The API takes the backend before the token, the reverse of this method's
        // parameters. Keep that order.
        Call<JsonElement> call = myAPI.getToken(Constants.CONST_CLIENT_ID,
                Constants.CONST_CLIENT_SECRET,
                Constants.CONST_GRANT_TYPE_CONVERT_TOKEN,
                backend,
                token
        );
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == Constants.SUCCESS){

                    // Each of the three keys must be present with a string value, since Gson's get
                    // returns null for a missing key and the chained getAsString would then throw
                    // inside the callback.
                    JsonObject jsonObjectResponse = response.body().getAsJsonObject();
                    Utilities.accessToken = jsonObjectResponse
                            .get(APIs.KEY_GET_TOKEN_ACCESS_TOKEN).getAsString();
                    Utilities.refreshToken = jsonObjectResponse
                            .get(APIs.KEY_GET_TOKEN_REFRESH_TOKEN).getAsString();
                    Utilities.tokenType = jsonObjectResponse
                            .get(APIs.KEY_GET_TOKEN_TOKEN_TYPE).getAsString();

                    Utilities.savePreferences(activity,Constants.PREF_ACCESS_TOKEN,
                            Utilities.accessToken);
                    Utilities.savePreferences(activity,Constants.PREF_REFRESH_TOKEN,
                            Utilities.refreshToken);
                    Utilities.savePreferences(activity,Constants.PREF_TOKEN_TYPE,
                            Utilities.tokenType);

                    // Preferences are written before navigating so the main screen can read the
                    // new tokens. Finishing the current activity removes it from the back stack.
                    activity.startActivity(new Intent(activity,MainActivity.class)
                            .putExtra(Constants.INTENT_SHOW_HOME_SCREEN,false));
                    activity.finish();

                }else if(response.code() == Constants.UNAUTHORIZED){
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.logOutFromMySession(activity);
                }else {
                    // Every code other than SUCCESS and UNAUTHORIZED, including server errors, is
                    // treated as a login server error.
                    LoginActivity loginActivity = new LoginActivity();
                    loginActivity.serverError(activity,myView);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("onFailure","onFailure: "+t.getMessage());
                Toast.makeText(
                        activity,activity.getResources().getString(R.string.internet_connection_error)
                        ,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
