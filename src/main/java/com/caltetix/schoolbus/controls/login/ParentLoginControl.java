/*
 * Performs the password-grant login for a parent and hands the parsed LoginModel to the
 * LoginListener when the server accepts it. login gets a Retrofit instance from
 * BaseControl.initRetrofit, builds the request and enqueues it. The status code of the reply then
 * selects one listener callback.
 */
package com.caltetix.schoolbus.controls.login;

import com.caltetix.schoolbus.activities.login.LoginListener;
import com.caltetix.schoolbus.apis.parentlogin.ParentLoginAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.login.LoginModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ParentLoginControl extends BaseControl {
    /**
     * Invoked from the enqueued callback with no null check, so it must be non-null.
     */
    private LoginListener loginListener;
    public ParentLoginControl(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(final String email, final String password) {
        Retrofit retrofit = initRetrofit();
        final ParentLoginAPI loginAPI = retrofit.create(ParentLoginAPI.class);
        // Client id, secret and grant type are fixed constants; only the language, email and
        // password change per call.
        final Call<LoginModel> loginCall = loginAPI.parentLogin(Utilities.getLang(),
                Constants.CONST_CLIENT_ID,
                Constants.CONST_CLIENT_SECRET,
                Constants.CONST_GRANT_TYPE_PASSWORD,
                email,
                password);

        loginCall.enqueue(new Callback<LoginModel>() {

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                loginListener.onConnectionFailed(null);
            }

            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.code() == Constants.SUCCESS) {
                    // The parsed LoginModel is passed through unchecked.
                    loginListener.onLoginSuccess(response.body());
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    loginListener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    // Here an unauthorized status goes to onLoginFailed with the entered email and
                    // password, not to onUnAuthorizedError as in the other controls. For example,
                    // a rejected password hands both strings back to the listener.
                    loginListener.onLoginFailed(email,password);
                } else {
                    // Any other status gives the raw error body to onBusinessError, leaving the
                    // listener to read it.
                    loginListener.onBusinessError(response.errorBody());
                }
            }
        });
    }

}
