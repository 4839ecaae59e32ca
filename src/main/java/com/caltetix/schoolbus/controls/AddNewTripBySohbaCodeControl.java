/*
 * Submits a request to join a trip by its trip code, together with the requester's name, phone,
 * relation and reason. Every outcome is reported to an AddNewTripListener rather than the UI. The
 * listener is stored on the instance and also captured by the callback, which maps network
 * failure, 500, 401 and all remaining non-success codes to separate listener methods.
 */
package com.caltetix.schoolbus.controls;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.addtrip.AddNewTripListener;
import com.caltetix.schoolbus.apis.AddNewTripBySohbaCodeAPI;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewTripBySohbaCodeControl extends BaseControl {
    AddNewTripListener listener;
    private String TAG = "AddNewTripBySohbaCode";

    public void assignTrip(AddNewTripListener listener, String name, String mobile_phone,
                           String sohba_trip_code, String relation, String reason) {
        this.listener = listener;
        // reason is passed before relation here, which differs from the parameter order of
        // assignTrip.
        initRetrofit().create(AddNewTripBySohbaCodeAPI.class).addNewTrip(name, mobile_phone, sohba_trip_code, reason, relation, Utilities.getAuthToken(), Utilities.getLang()).enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure is reported with null instead of the throwable, so the
                // listener never sees the cause.
                listener.onConnectionFailed(null);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Both 201 and 200 count as success. name and mobile_phone are handed back
                // together with the raw body.
                if (response.code() == Constants.CREATED || response.code() == Constants.SUCCESS) {
                    listener.onAddTripCodeSuccess(name, mobile_phone, response.body());
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    listener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    listener.onUnAuthorizedError();
                } else {
                    // Any status other than 200, 201, 500 and 401 lands here, with the unread
                    // error body handed to the listener to parse.
                    listener.onBusinessError(response.errorBody());
                }
            }
        });
    }


}
