/*
 * Builds the schedule API from BaseControl's Retrofit, sends an asynchronous request carrying the
 * stored auth token, the language and the trip id, and maps the reply's HTTP status to one
 * listener method. The listener is fixed at construction, so one instance reports to one listener,
 * and it may be asked again for other trip ids.
 */
package com.caltetix.schoolbus.controls.tripdetails;

import android.util.Log;

import com.caltetix.schoolbus.activities.tripdetails.TripDetailsListener;
import com.caltetix.schoolbus.apis.TripScheduleAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.trip.TripScheduleModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a trip's program and reports the outcome to the TripDetailsListener given at
 * construction.
 */
public class TripScheduleControl extends BaseControl {

    private String TAG = TripScheduleControl.class.getSimpleName();
    private TripDetailsListener tripDetailsListener;

    public TripScheduleControl(TripDetailsListener tripDetailsListener) {
        this.tripDetailsListener = tripDetailsListener;
    }

    /**
     * Each call ends in exactly one listener callback: success, server error, unauthorized,
     * business error or connection failure.
     */
    public void getTripSchedule(String tripId) {
        // A fresh API object on every call.
        TripScheduleAPI tripScheduleAPI = initRetrofit().create(TripScheduleAPI.class);
        Call<List<TripScheduleModel>> call = tripScheduleAPI.getTripSchedule(Utilities.getAuthToken(),
                Utilities.getLang(), tripId);
        // enqueue returns at once; Retrofit on Android delivers both callbacks on the main thread.
        call.enqueue(new Callback<List<TripScheduleModel>>() {
            @Override
            public void onResponse(Call<List<TripScheduleModel>> call, Response<List<TripScheduleModel>> response) {
                if (response.code() == Constants.SUCCESS) {
                    // The parsed list is passed as Retrofit gives it.
                    tripDetailsListener.onGetTripDetailsSuccess(response.body());
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    tripDetailsListener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    tripDetailsListener.onUnAuthorizedError();
                } else {
                    // Any status not matched above lands here with the raw error body.
                    tripDetailsListener.onBusinessError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<TripScheduleModel>> call, Throwable t) {
                // The cause is only logged; the listener gets null.
                Log.e(TAG, "onFailure: " + t.getMessage());
                tripDetailsListener.onConnectionFailed(null);
            }
        });
    }
}
