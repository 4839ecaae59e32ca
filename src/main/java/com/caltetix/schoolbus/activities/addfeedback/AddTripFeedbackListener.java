/*
 * Extends BaseListener with a callback for successful trip feedback submission.
 */
package com.caltetix.schoolbus.activities.addfeedback;

import com.caltetix.schoolbus.activities.base.BaseListener;

public interface AddTripFeedbackListener extends BaseListener {
    void onAddTripFeedbackSuccess();
}
