/*
 * Callback for a trip schedule request: the success method receives the schedule entries, and the
 * rest comes from BaseListener.
 */
package com.caltetix.schoolbus.activities.tripdetails;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.trip.TripScheduleModel;

import java.util.List;

public interface TripDetailsListener extends BaseListener {
    void onGetTripDetailsSuccess(List<TripScheduleModel> tripSchedule);
}
