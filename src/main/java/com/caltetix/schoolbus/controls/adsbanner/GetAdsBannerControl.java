package com.caltetix.schoolbus.controls.adsbanner;

import com.caltetix.schoolbus.activities.trip.AdsBannerListener;
import com.caltetix.schoolbus.apis.adsbanner.GetAdsBannerAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.adsbanner.AdsBannerModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads banners for one type and location and hands the parsed list straight to the listener.
 */
public class GetAdsBannerControl extends BaseControl {

    private String TAG = GetAdsBannerControl.class.getSimpleName();
    private AdsBannerListener adsBannerListener;

    public GetAdsBannerControl(AdsBannerListener adsBannerListener) {
        this.adsBannerListener = adsBannerListener;
    }

    /**
     * Calling Retrofit Network - Give Endpoints to the Interface to return data
     *
     * @param tripId
     * @param location
     */

    public void getAdsBanner(String tripId, String location) {
        //initialize the retrofit
        initRetrofit()
                //pass the GetAdsBannerAPI and return the methods
                .create(GetAdsBannerAPI.class)
                //pass the token, language and request data to the API
                .getAdsBanner(Utilities.getAuthToken(), Utilities.getLang(), tripId, location)
                //attach call with this method to run in background
                .enqueue(new Callback<ArrayList<AdsBannerModel>>() {
                    // 200 is success here. Statuses other than 200, 400, 404, 500 and 401 reach no
                    // callback at all.
                    @Override
                    public void onResponse(Call<ArrayList<AdsBannerModel>> call, Response<ArrayList<AdsBannerModel>> response) {
                        //check if response code equal to 200 is return Success value
                        if (response.code() == Constants.SUCCESS) {
                            // The list is passed on as parsed, with no check for null or empty.
                            adsBannerListener.onGetAdsBannerSuccess(response.body());
                            //if code return 404 or 400 return an error from server
                        } else if (response.code() == Constants.NOT_FOUND || response.code() == Constants.BAD_REQUEST) {
                            adsBannerListener.onBusinessError(response.errorBody());
                            //if code return 500 is return an error from server
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            adsBannerListener.onServerError();
                            //if code return 401 is error in token is invalid
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            adsBannerListener.onUnAuthorizedError();
                        }
                    }

                    // The failure cause is discarded, and the listener receives null in its place.
                    @Override
                    public void onFailure(Call<ArrayList<AdsBannerModel>> call, Throwable t) {
                        //Error in some thing
                        adsBannerListener.onConnectionFailed(null);
                    }
                });

    }
}
