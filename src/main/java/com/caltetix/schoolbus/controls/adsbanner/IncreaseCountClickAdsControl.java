package com.caltetix.schoolbus.controls.adsbanner;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.trip.AdsBannerListener;
import com.caltetix.schoolbus.apis.adsbanner.IncreaseCountClickAdsBannerAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fire-and-forget update of an ad's click count; the caller gets no callback whether it works or
 * not.
 */
public class IncreaseCountClickAdsControl extends BaseControl {

    private String TAG = IncreaseCountClickAdsControl.class.getSimpleName();
    private AdsBannerListener adsBannerListener;

    public IncreaseCountClickAdsControl(AdsBannerListener adsBannerListener) {
        this.adsBannerListener = adsBannerListener;
    }


    /**
     * Calling Retrofit Network - Give Endpoints to the Interface to return data
     *
     * @param tripId
     * @param adId
     */

    public void increaseCountClickAds(String tripId, Integer adId) {
        //initialize the retrofit
        initRetrofit()
                //pass the IncreaseCountClickAdsBannerAPI and return the methods
                .create(IncreaseCountClickAdsBannerAPI.class)
                //pass the token, language and request data to the API
                .increaseCountClickAdsBanner(Utilities.getAuthToken(), Utilities.getLang(), tripId, adId)
                //attach call with this method to run in background
                .enqueue(new Callback<JsonElement>() {

                    // No status code is checked, so a rejected update and a successful one look
                    // the same to the caller.
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        //the result is not used
                    }

                    // No retry is made, so a click sent while offline is never resent from here.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        //failures are ignored
                    }
                });
    }
}
