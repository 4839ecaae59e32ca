/*
 * Loads the staff members assigned to a trip so they can be offered for rating. No progress dialog
 * is shown. On SUCCESS, the list goes to a new AddStaffRatingActivity object's callback, together
 * with the real activity. Unlisted status codes go to the listener given at construction. Server
 * errors, unauthorized replies and transport failures are handled here with a toast or a logout
 * instead.
 */
package com.caltetix.schoolbus.controls.ratestaff;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.ratestaff.AddStaffRatingActivity;
import com.caltetix.schoolbus.activities.ratestaff.GetStaffsOfRateListener;
import com.caltetix.schoolbus.apis.ratestaff.GetStaffOfTripAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.ratestaff.GetStaffOfTripModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetStaffOfTripControl extends BaseControl {
    private String TAG = GetStaffOfTripControl.class.getSimpleName();
    /**
     * This listener is used only by the fallback branch. Success never goes through it.
     */
    GetStaffsOfRateListener staffRatingInterface;
    public GetStaffOfTripControl( GetStaffsOfRateListener staffRatingInterface) {
        this.staffRatingInterface = staffRatingInterface;
    }

    public void getStaffOfTrip(AppCompatActivity activity, String tripId) {
        GetStaffOfTripAPI getStaffOfTripAPI = initRetrofit().create(GetStaffOfTripAPI.class);

        // Language comes before the token here, the reverse of the other controls. The order must
        // match GetStaffOfTripAPI.
        Call<List<GetStaffOfTripModel>> call = getStaffOfTripAPI.getStaffOfTrip(Utilities.getLang(),
                Utilities.getAuthToken(), tripId );

        call.enqueue(new Callback<List<GetStaffOfTripModel>>() {
            @Override
            public void onResponse(Call<List<GetStaffOfTripModel>> call, Response<List<GetStaffOfTripModel>> response) {

                if (response.code() == Constants.SUCCESS) {
                    // This object is created with new and not started by Android, so the passed
                    // activity is the one that holds the screen. The callback receives both that
                    // activity and the list.
                    AddStaffRatingActivity addStaffRatingActivity = new AddStaffRatingActivity();
                    addStaffRatingActivity.getStaffByTripsCallback(activity, response.body());
                }
                else  if (response.code() == Constants.INTERNAL_SERVER_ERROR)
                    Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                else if (response.code() == Constants.UNAUTHORIZED) {
                    // Unauthorized
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.logOutFromMySession(activity);
                }
                else {
                    // This branch catches every code not tested above, such as NOT_FOUND or
                    // BAD_REQUEST, without reading the error body.
                    staffRatingInterface.getStaffOfTripFailed();
                }

            }

            @Override
            public void onFailure(Call<List<GetStaffOfTripModel>> call, Throwable t) {
                // On a transport failure only a toast is shown, and the listener is not notified.
                Log.e("onFailure", "onFailure: " + t.getMessage());
                Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error) , Toast.LENGTH_SHORT).show();
            }
        });
    }
}
