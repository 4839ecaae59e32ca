/*
 * Asks the server to remove the user from a trip and reports the result through the TripListener
 * given to the constructor; the call is asynchronous.
 */
package com.caltetix.schoolbus.controls;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.trip.TripListener;
import com.caltetix.schoolbus.apis.LeaveTripAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveTripControl extends BaseControl {

    private TripListener tripListener;

    public LeaveTripControl(TripListener tripListener) {
        this.tripListener = tripListener;
    }

    public void leaveTrip(String tripId){
        LeaveTripAPI myAPI = initRetrofit().create(LeaveTripAPI.class);
        Call<JsonElement> call = myAPI.leaveTrip(Utilities.getAuthToken(),
                Utilities.getLang(),tripId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Success is recognized only by a code equal to Constants.DELETE, not
                // Constants.SUCCESS. INTERNAL_SERVER_ERROR and UNAUTHORIZED have their own
                // callbacks, and every other code goes to onBusinessError with the error body.
                if (response.code() == Constants.DELETE){
                    tripListener.onLeaveTripSuccess();
                }else if (response.code() == Constants.INTERNAL_SERVER_ERROR){
                    tripListener.onServerError();
                }
                else if (response.code() == Constants.UNAUTHORIZED){
                    tripListener.onUnAuthorizedError();
                }else {
                    tripListener.onBusinessError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The throwable is neither logged nor passed on; the listener receives null.
                tripListener.onConnectionFailed(null);
            }
        });
    }
}
