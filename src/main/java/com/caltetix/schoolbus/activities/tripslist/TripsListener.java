package com.caltetix.schoolbus.activities.tripslist;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.tripslist.PendingTripsModel;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;

import java.util.List;

/**
 * Results of trips list requests: a page of trips with the next page's url and number, the pending
 * trips, or a failure with no detail.
 */
public interface TripsListener extends BaseListener {

    void onGetTripsSuccess(List<TripsResultModel> tripsResults, String nextPageUrl, int nextPage);
    void onPendingTripsSuccess(List<PendingTripsModel> pendingTrips);

    void onGetTripsFailed();

}
