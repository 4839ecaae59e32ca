/*
 * Posts a chat message to a trip without reporting success back to the caller; only an
 * unauthorized reply or a lost connection causes a visible reaction.
 */
package com.caltetix.schoolbus.controls;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.apis.SendChatMessageAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendChatMessageControl extends BaseControl {

    private String TAG = "SendChatMessageControl";

    public void sendMessage(final AppCompatActivity activity,String tripId,String message){

        SendChatMessageAPI myAPI = initRetrofit().create(SendChatMessageAPI.class);
        Call<JsonElement> call = myAPI.sendChatMessage(Utilities.getAuthToken(),
                Utilities.getLang(),tripId,message);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only an UNAUTHORIZED code is acted on, by logging out. Success and every other
                // code are ignored, so a rejected message gives the user no feedback.
                if (response.code() != Constants.SUCCESS
                        && response.code() == Constants.UNAUTHORIZED){
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.logOutFromMySession(activity);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The message is not kept or retried after a failure; the user only sees a toast.
                Log.e(TAG, "onFailure: "+t.getMessage());
                Toast.makeText(
                        activity,activity.getResources().getString(R.string.internet_connection_error)
                        ,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
