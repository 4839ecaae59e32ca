/*
 * Each request builds a fresh API proxy from the shared Retrofit setup and sends the token,
 * language and page. Successful replies and failures both go to StaffRatingsActivity methods,
 * always on a newly created object that receives the real activity as an argument. Server errors
 * and transport failures both reach onGetRatesFailed, after a toast. Unauthorized replies log the
 * user out, and other codes do nothing.
 */
package com.caltetix.schoolbus.controls.ratestaff;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.ratestaff.StaffRatingsActivity;
import com.caltetix.schoolbus.apis.ratestaff.GetRatesStaffAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.ratestaff.RateStaffModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the given page of ratings and passes the result to StaffRatingsActivity.
 */
public class RatesStaffControl extends BaseControl {
    private String TAG = RatesStaffControl.class.getSimpleName();

    /**
     * The page is sent unchanged as a string. Checking and incrementing it is left to the caller.
     */
    public void getRatesStaff(AppCompatActivity activity,  String page)
    {
        GetRatesStaffAPI ratesStaffAPI = initRetrofit().create(GetRatesStaffAPI.class);

        Call<RateStaffModel> call = ratesStaffAPI.getRates(Utilities.getAuthToken() ,
                Utilities.getLang() ,page);

        call.enqueue(new Callback<RateStaffModel>() {
            @Override
            public void onResponse(Call<RateStaffModel> call, Response<RateStaffModel> response) {

                if (response.code() == Constants.SUCCESS)
                {
                     // Because this object is not a started activity, onGetRatesSuccess has to
                     // work through the activity argument rather than its own views.
                     StaffRatingsActivity staffRatingsActivity = new StaffRatingsActivity();
                     staffRatingsActivity.onGetRatesSuccess(activity, response.body());
                }

                else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    // The toast comes first, and then the same failure callback used for transport
                    // errors, so the caller gets one failure path.
                    Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    StaffRatingsActivity staffRatingsActivity = new StaffRatingsActivity();
                    staffRatingsActivity.onGetRatesFailed(activity);
                }
                else if (response.code() == Constants.UNAUTHORIZED)
                {
                    MainActivity mainActivity = new MainActivity();
                    // Unlike the server error branch, this one does not call onGetRatesFailed,
                    // because the logout takes over.
                    mainActivity.logOutFromMySession(activity);
                }
            }

            @Override
            public void onFailure(Call<RateStaffModel> call, Throwable t) {
                // A lost connection leads to the same failure callback as a server error, after a
                // connection toast.
                Log.e("onFailure", "onFailure: " + t.getMessage());
                Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
                StaffRatingsActivity staffRatingsActivity = new StaffRatingsActivity();
                staffRatingsActivity.onGetRatesFailed(activity);
            }
        });
    }
}
