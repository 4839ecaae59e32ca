/*
 * Callback through which the feedback-history control hands a loaded page back to the fragment, on
 * top of BaseListener.
 */
package com.caltetix.schoolbus.activities.getfeedbacks.sent;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.getfeedbacks.MyFeedbacksHistoryModel;

public interface MyFeedbacksHistoryListener extends BaseListener {
    void onGetMyFeedbackSuccess(MyFeedbacksHistoryModel myFeedbacksHistoryModel);
}
