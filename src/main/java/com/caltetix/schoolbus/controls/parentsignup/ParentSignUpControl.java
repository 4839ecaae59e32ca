/*
 * Registers a new parent account from a name, email and password, and reports the created
 * SignUpModel or an error to a ParentSignUpListener. signup gets a Retrofit instance from
 * BaseControl.initRetrofit, builds the API proxy and enqueues the request with the current
 * language. The reply's status code then chooses one listener callback.
 */
package com.caltetix.schoolbus.controls.parentsignup;

import com.caltetix.schoolbus.activities.signup.ParentSignUpListener;
import com.caltetix.schoolbus.apis.parentsignup.ParentSignUpAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.signup.SignUpModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

 public class ParentSignUpControl extends BaseControl {

    private String TAG = ParentSignUpControl.class.getSimpleName();
    /**
     * Final and set once; every callback uses it without a null check.
     */
    private final ParentSignUpListener parentSignUpListener;

    public ParentSignUpControl(ParentSignUpListener parentSignUpListener) {
        this.parentSignUpListener = parentSignUpListener;
    }

    public void signup(String name, String email, String password) {
        Retrofit retrofit = initRetrofit();
        final ParentSignUpAPI parentSignUpAPI = retrofit.create(ParentSignUpAPI.class);
        // Arguments go to the API in language, name, email, password order.
        final Call<SignUpModel> signUpCall = parentSignUpAPI.parentSignUp(Utilities.getLang(),name,email,password);

        signUpCall.enqueue(new Callback<SignUpModel>() {

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                // The Throwable is dropped and null is reported as the failure detail.
                parentSignUpListener.onConnectionFailed(null);
            }

            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                // Success here is the CREATED status, not SUCCESS as in the other controls. A
                // reply carrying Constants.SUCCESS therefore falls through to onBusinessError.
                if (response.code() == Constants.CREATED) {
                    parentSignUpListener.onSignUpSuccess(response.body());
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    parentSignUpListener.onServerError();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    parentSignUpListener.onUnAuthorizedError();
                } else {
                    // Every remaining status passes the raw error body on, leaving the listener to
                    // read it.
                    parentSignUpListener.onBusinessError(response.errorBody());
                }
            }
        });
    }

}
