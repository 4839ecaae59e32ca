package com.caltetix.schoolbus.activities.signup;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.signup.SignUpModel;

/**
 * Result of registering a parent account (ParentSignUpControl); failures come through
 * BaseListener.
 */
public interface ParentSignUpListener extends BaseListener {

    void onSignUpSuccess(SignUpModel signUpModel);
}
