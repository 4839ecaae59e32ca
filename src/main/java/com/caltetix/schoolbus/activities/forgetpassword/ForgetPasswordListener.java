/*
 * Callback for a successful reset request, carrying the message to show.
 */
package com.caltetix.schoolbus.activities.forgetpassword;

import com.caltetix.schoolbus.activities.base.BaseListener;

public interface ForgetPasswordListener extends BaseListener {

     void onForgetPasswordSuccess(String message);
}
