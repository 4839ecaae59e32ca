/*
 * Fetches the signed-in user's profile and delivers it together with the LoginModel the caller
 * supplied. The request is authenticated with whatever Utilities.getAuthToken returns when the
 * method runs. loginModel is never sent; the closure only carries it into onGetUserProfile, so the
 * listener receives both objects in one callback.
 */
package com.caltetix.schoolbus.controls.login;

import com.caltetix.schoolbus.activities.login.LoginListener;
import com.caltetix.schoolbus.apis.parentlogin.UserProfileAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.login.LoginModel;
import com.caltetix.schoolbus.models.login.UserProfileModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserProfileControl extends BaseControl {
    private LoginListener loginListener;
    public UserProfileControl(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void getUserProfile(final LoginModel loginModel) {
        Retrofit retrofit = initRetrofit();
        final UserProfileAPI userProfileAPI = retrofit.create(UserProfileAPI.class);
        // The token comes first, then the language, which is the reverse of the login requests
        // that lead with the language.
        final Call<UserProfileModel> userProfileCall = userProfileAPI.getUserProfile(Utilities.getAuthToken(), Utilities.getLang());

        userProfileCall.enqueue(new Callback<UserProfileModel>() {

            @Override
            public void onFailure(Call<UserProfileModel> call, Throwable t) {
                // The Throwable is dropped, so the listener only learns that the connection
                // failed.
                loginListener.onConnectionFailed(null);
            }

            @Override
            public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                if (response.code() == Constants.SUCCESS) {
                    loginListener.onGetUserProfile(response.body(), loginModel);
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    loginListener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    // An unauthorized status here goes to onUnAuthorizedError, not to
                    // onLoginFailed as it does in ParentLoginControl.
                    loginListener.onUnAuthorizedError();
                } else {
                    loginListener.onBusinessError(response.errorBody());
                }
            }
        });
    }

}
