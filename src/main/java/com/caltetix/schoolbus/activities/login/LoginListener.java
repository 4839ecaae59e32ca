/*
 * Callbacks that NormalLoginActivity implements to receive login, credential check and profile
 * results; the failure and check callbacks carry back the entered email and password.
 */
package com.caltetix.schoolbus.activities.login;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.caltetix.schoolbus.models.login.LoginModel;
import com.caltetix.schoolbus.models.login.UserProfileModel;

public interface LoginListener extends BaseListener{

    void onGetUserProfile(UserProfileModel userProfileModel, LoginModel loginModel);
    void onLoginSuccess(LoginModel loginModel);
    void onLoginFailed(String etEmail, String etPassword);
    void onCheckLoginSuccess(String etEmail, String etPassword);
}
