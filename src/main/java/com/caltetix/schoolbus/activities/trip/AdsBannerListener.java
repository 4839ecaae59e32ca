package com.caltetix.schoolbus.activities.trip;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.adsbanner.AdsBannerModel;

import java.util.ArrayList;

/**
 * Receives a trip's ad banners (GetAdsBannerControl); failures come through BaseListener.
 */
public interface AdsBannerListener extends BaseListener {

    void onGetAdsBannerSuccess(ArrayList<AdsBannerModel> adsBanner);
}
