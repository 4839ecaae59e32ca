/*
 * Sends a parent's email and password to the check-login endpoint with the current language, and
 * turns the asynchronous HTTP outcome into one LoginListener callback. checkLogin gets a Retrofit
 * instance from BaseControl.initRetrofit, creates the API proxy and enqueues the call. The
 * callback then picks a listener method from the reply's status code.
 */
package com.caltetix.schoolbus.controls.login;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.login.LoginListener;
import com.caltetix.schoolbus.apis.parentlogin.ParentCheckLoginAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Verifies a parent's email and password with the server and reports only the outcome to the
 * LoginListener; nothing is stored here.
 */
public class ParentCheckLoginControl extends BaseControl {
    private static String TAG = ParentCheckLoginControl.class.getSimpleName();
    /**
     * Set once in the constructor and called from the Retrofit callback without a null check, so
     * it must be non-null.
     */
    private LoginListener loginListener;
    public ParentCheckLoginControl(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void checkLogin(final String email, final String password) {
        Retrofit retrofit = initRetrofit();
        final ParentCheckLoginAPI loginAPI = retrofit.create(ParentCheckLoginAPI.class);
        final Call<JsonElement> loginCall = loginAPI.checkLogin(Utilities.getLang(), email, password);

        loginCall.enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A transport failure, where no HTTP reply arrived, discards the Throwable and
                // reports null to the listener.
                loginListener.onConnectionFailed(null);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == Constants.SUCCESS) {
                    // Success echoes back the caller's own email and password rather than the
                    // response body; the reply is read only for its status.
                    loginListener.onCheckLoginSuccess(email, password);
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    loginListener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    loginListener.onUnAuthorizedError();
                } else {
                    loginListener.onBusinessError(response.errorBody());
                }
            }
        });
    }

}
