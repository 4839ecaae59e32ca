/*
 * Callbacks through which a staff request reports failure or success.
 */
package com.caltetix.schoolbus.activities.ratestaff;

public interface GetStaffsOfRateListener {

    void getStaffOfTripFailed();

    void getStaffOfTripSuccess();
}
