package com.caltetix.schoolbus.controls.adsbanner;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.trip.AdsBannerListener;
import com.caltetix.schoolbus.apis.adsbanner.IncreaseCountViewsAdsBannerAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fire-and-forget update of an ad's view count, built the same way as
 * IncreaseCountClickAdsControl.
 */
public class IncreaseCountViewsAdsControl extends BaseControl {

    private String TAG = IncreaseCountViewsAdsControl.class.getSimpleName();
    private AdsBannerListener adsBannerListener;

    public IncreaseCountViewsAdsControl(AdsBannerListener adsBannerListener) {
        this.adsBannerListener = adsBannerListener;
    }


    /**
     * //////////////////////////////////////////////////////////////////////////////////////////////////////
     * Calling Retrofit Network - Give Endpoints to the Interface to return data
     * //////////////////////////////////////////////////////////////////////////////////////////////////////
     *
     * @param tripId
     * @param adId
     */

    public void increaseCountViewsAds(String tripId, Integer adId) {
        //initialize the retrofit
        initRetrofit()
                //pass the IncreaseCountViewsAdsBannerAPI and return the methods
                .create(IncreaseCountViewsAdsBannerAPI.class)
                //pass the token, language and request data to the API
                .increaseCountViewsAdsBanner(Utilities.getAuthToken(), Utilities.getLang(), tripId, adId)
                //attach call with this method to run in background
                .enqueue(new Callback<JsonElement>() {
                    // Neither callback touches the listener or the status code, so the caller
                    // cannot tell whether the count was stored.
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        //the result is not used
                    }

                    // A view reported while the network is down is lost, since nothing here
                    // resends it.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        //failures are ignored
                    }
                });
    }
}
