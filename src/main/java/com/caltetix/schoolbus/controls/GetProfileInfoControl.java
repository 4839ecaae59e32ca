/*
 * Fetches the signed-in user's profile, caches it both in Utilities' static fields and in saved
 * preferences, and then hands it to one of two screens for display. The request is asynchronous.
 * On success the fields are read from the body, copied into Utilities, saved, and finally drawn
 * either on the profile screen or on the main screen, depending on returnToProfileScreen. Server
 * errors and lost connections show a short toast, and an unauthorized reply ends the session.
 */
package com.caltetix.schoolbus.controls;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.profile.ProfileActivity;
import com.caltetix.schoolbus.apis.GetProfileInfoAPI;
import com.caltetix.schoolbus.models.profile.ProfileInfoModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetProfileInfoControl extends BaseControl {

    private String TAG = "GetProfileInfoControl";

    /**
     * myView is the view that the chosen screen fills in; returnToProfileScreen picks which
     * screen's showProfileInfo receives the data.
     */
    public void getProfileInfo(final AppCompatActivity activity, final View myView,
                               final boolean returnToProfileScreen){

        GetProfileInfoAPI myAPI = initRetrofit().create(GetProfileInfoAPI.class);
        Call<ProfileInfoModel> call = myAPI.getProfileInfo(
                Utilities.getAuthToken(),Utilities.getLang());
        call.enqueue(new Callback<ProfileInfoModel>() {
            @Override
            public void onResponse(Call<ProfileInfoModel> call, Response<ProfileInfoModel> response) {
                // Codes other than SUCCESS, INTERNAL_SERVER_ERROR and UNAUTHORIZED are ignored
                // without any message to the user.
                if (response.code() == Constants.SUCCESS) {
                    // Any exception while reading, caching or displaying the profile, for example
                    // from a null body, is only printed and logged. Steps after the failing one do
                    // not run, and the user sees no message.
                    try {
                        ProfileInfoModel profileInfoModel = response.body();

                        Integer kUserId = profileInfoModel.getUserId();
                        String kUserName = profileInfoModel.getName();
                        String kUserPhoneNumber = profileInfoModel.getMobilePhone();
                        String kUserEmail = profileInfoModel.getEmail();
                        String kUserPhoto = profileInfoModel.getPhoto();
                        boolean kUserHasPendingRequests = profileInfoModel.getHasPendingRequests();

                        // The statics are set before the preferences are saved because each save
                        // reads back the static value. String concatenation turns the Integer id
                        // into text, and a null id becomes the text "null".
                        Utilities.userId = kUserId + "";
                        Utilities.userName = kUserName;
                        Utilities.userHasPendingRequests = kUserHasPendingRequests;
                        Utilities.userProfilePhoto = kUserPhoto;

                        Utilities.savePreferences(activity,
                                "pref_user_id", Utilities.userId);
                        Utilities.savePreferences(activity,
                                "pref_user_name", Utilities.userName);
                        Utilities.savePreferences(activity,
                                "pref_user_profile_photo", Utilities.userProfilePhoto);
                        Utilities.savePreferences(activity,
                                "pref_user_has_pending_requests",
                                Boolean.valueOf(Utilities.userHasPendingRequests));

                        // The profile screen is given name, phone and photo, while the main screen
                        // also receives the email.
                        if (returnToProfileScreen) {
                            ProfileActivity profileActivity = new ProfileActivity();
                            profileActivity.showProfileInfo(activity, myView, kUserName,
                                    kUserPhoneNumber, kUserPhoto);
                        } else {
                            MainActivity mainActivity = new MainActivity();
                            mainActivity.showProfileInfo(activity, myView, kUserName,
                                    kUserEmail, kUserPhoneNumber, kUserPhoto);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e(TAG, "catch");
                    }
                }
                else if (response.code() == Constants.INTERNAL_SERVER_ERROR){
                    Toast.makeText(
                            activity,activity.getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                }
                else if (response.code() == Constants.UNAUTHORIZED){
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.logOutFromMySession(activity);
                }
            }

            @Override
            public void onFailure(Call<ProfileInfoModel> call, Throwable t) {
                Log.e("onFailure","onFailure: "+t.getMessage());
                Toast.makeText(
                        activity,activity.getResources().getString(R.string.internet_connection_error)
                        ,Toast.LENGTH_SHORT).show();
            }
        });
    }


}
