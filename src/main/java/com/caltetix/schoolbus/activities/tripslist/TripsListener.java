package com.caltetix.schoolbus.activities.tripslist;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.tripslist.PendingTripsModel;
import com.caltetix.schoolbus.models.tripslist.TripsResultModel;

import java.util.List;

/**
 * Results of trips list requests: the trips with their status and pending count, the pending
 * trips, or a failure with no detail.
 */
public interface TripsListener extends BaseListener {

    void onGetTripsSuccess(List<TripsResultModel> tripsResults, String tripStatus, int pendingTripsCounter);
    void onPendingTripsSuccess(List<PendingTripsModel> similarTrips);

    void onGetTripsFailed();

}
