/*
 * Callback through which the absence-history screen receives one page of absence requests.
 */
package com.caltetix.schoolbus.activities.absentrequests;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.absentrequests.HistoryStudentAbsentRequestsModel;

public interface HistoryStudentAbsentRequestsListener extends BaseListener {
    void onGeHistoryAbsentRequests(HistoryStudentAbsentRequestsModel model);
}
