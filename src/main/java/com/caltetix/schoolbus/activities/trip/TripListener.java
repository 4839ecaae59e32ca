package com.caltetix.schoolbus.activities.trip;

import com.caltetix.schoolbus.activities.base.BaseListener;

/**
 * Result of leaving a trip (LeaveTripControl); failures come through BaseListener.
 */
public interface TripListener extends BaseListener {

    void onLeaveTripSuccess();
}
