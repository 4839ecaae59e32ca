/*
 * Requests the list of trips waiting for the user and hands the parsed list, or an error, to the
 * TripsListener supplied at construction. The call is asynchronous, so results arrive only through
 * the listener.
 */
package com.caltetix.schoolbus.controls;

import com.caltetix.schoolbus.activities.tripslist.TripsListener;
import com.caltetix.schoolbus.apis.PendingTripsAPI;
import com.caltetix.schoolbus.models.tripslist.PendingTripsModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingTripsControl extends BaseControl {

    private String TAG = "PendingTripsControl";
    private TripsListener tripsListener;

    public PendingTripsControl(TripsListener tripsListener) {
        this.tripsListener = tripsListener;
    }

    public void getPendingTrips(){
        PendingTripsAPI myAPI = initRetrofit().create(PendingTripsAPI.class);
        Call<List<PendingTripsModel>> call = myAPI.getPendingTrips(Utilities.getAuthToken(),
                Utilities.getLang());
        call.enqueue(new Callback<List<PendingTripsModel>>() {
            @Override
            public void onResponse(Call<List<PendingTripsModel>> call, Response<List<PendingTripsModel>> response) {
                if (response.code() == Constants.SUCCESS){
                    // The parsed list is passed unchanged, so the listener sees an empty list when
                    // nothing is pending.
                    tripsListener.onPendingTripsSuccess(response.body());

                }else if (response.code() == Constants.INTERNAL_SERVER_ERROR){
                    tripsListener.onServerError();
                }
                else if (response.code() == Constants.UNAUTHORIZED){
                    tripsListener.onUnAuthorizedError();
                } else {
                    // Codes not handled above go to onBusinessError with the raw error body for
                    // the listener to read.
                    tripsListener.onBusinessError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<PendingTripsModel>> call, Throwable t) {
                // Network and parsing failures give no detail to the listener.
                tripsListener.onGetTripsFailed();
            }
        });

    }
}
