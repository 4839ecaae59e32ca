/*
 * Asks the server to start password recovery for an email address and reports the result to a
 * ForgetPasswordListener. forgetPassword enqueues the request with the token and language from
 * Utilities. onResponse sends each status code to exactly one listener method, and any code not
 * checked explicitly is treated as a business error.
 */
package com.caltetix.schoolbus.controls.forgetpassword;

import com.google.gson.JsonElement;
import com.caltetix.schoolbus.activities.forgetpassword.ForgetPasswordListener;
import com.caltetix.schoolbus.apis.forgetpassword.ForgetPasswordAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordControl extends BaseControl {
    private ForgetPasswordListener forgetPasswordListener;

    public ForgetPasswordControl(ForgetPasswordListener forgetPasswordListener) {
        this.forgetPasswordListener = forgetPasswordListener;
    }

    public void forgetPassword(String email) {
        initRetrofit().create(ForgetPasswordAPI.class)
                .forgetPassword(Utilities.getAuthToken(), Utilities.getLang(), email)
                .enqueue(new Callback<JsonElement>() {

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        forgetPasswordListener.onConnectionFailed(null);
                    }

                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.code() == Constants.SUCCESS) {
                            // Expects the success body to be a JSON object with a string "status"
                            // member. The listener receives only that string, not the whole body.
                            String status = response.body().getAsJsonObject().get("status").getAsString();
                            forgetPasswordListener.onForgetPasswordSuccess(status);
                        } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                            forgetPasswordListener.onServerError();
                        } else if (response.code() == Constants.UNAUTHORIZED) {
                            forgetPasswordListener.onUnAuthorizedError();
                        } else {
                            // Every remaining code ends here, so each response triggers one
                            // listener call. For a 2xx code other than Constants.SUCCESS,
                            // Retrofit's errorBody() is null.
                            forgetPasswordListener.onBusinessError(response.errorBody());
                        }
                    }
                });

    }
}
