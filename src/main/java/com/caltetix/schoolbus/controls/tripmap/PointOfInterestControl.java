/*
 * Fetches a trip's points of interest asynchronously with Retrofit and hands them to the trip map
 * fragment. getPOI builds the API, queues one call, and in the callback turns a success or
 * not-found answer into a list that goes to TripMapEntriesFragment.showPOI together with the map
 * and activity. A server error shows a toast, an unauthorized answer logs the session out, and a
 * network failure is logged and shown as a connection toast. Any other status code is ignored.
 */
package com.caltetix.schoolbus.controls.tripmap;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.tripmap.TripMapEntriesFragment;
import com.caltetix.schoolbus.apis.PointOfInterestAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.trip.PointOfInterestModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a trip's places (hotels, camps, offices, others) and hands them to the map fragment shown
 * in the given activity, through TripMapEntriesFragment.showPOI.
 */
public class PointOfInterestControl extends BaseControl {

    private String TAG = "PointOfInterestControl";

    /**
     * Not-found counts as a trip without places, so the fragment still places its camera.
     */
    public void getPOI(final GoogleMap map, final AppCompatActivity activity, String tripId) {

        // A new API object is created from the inherited initRetrofit setup on every call.
        PointOfInterestAPI myAPI = initRetrofit().create(PointOfInterestAPI.class);
        // This API takes the language before the token.
        Call<List<PointOfInterestModel>> call = myAPI.getPOI(Utilities.getLang(),
                Utilities.getAuthToken(), tripId);
        // enqueue returns at once; the callbacks below run later, when the answer or failure
        // arrives.
        call.enqueue(new Callback<List<PointOfInterestModel>>() {
            @Override
            public void onResponse(Call<List<PointOfInterestModel>> call, Response<List<PointOfInterestModel>> response) {
                // The activity may have closed while the request was in flight, so all UI work is
                // skipped then.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (response.code() == Constants.SUCCESS || response.code() == Constants.NOT_FOUND) {
                    List<PointOfInterestModel> listPOI = response.body();
                    // Retrofit only converts the body of a successful answer, so a not-found
                    // answer arrives here as null; an empty success can too. Both become an empty
                    // list, so showPOI never receives null.
                    if (listPOI == null) {
                        listPOI = new ArrayList<>();
                    }
                    // The fragment may not be attached to this activity any more; then the places
                    // are dropped.
                    TripMapEntriesFragment fragment = MapEntriesControl.findMapFragment(activity);
                    if (fragment != null) {
                        fragment.showPOI(map, activity, listPOI);
                    }
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    // The session is ended by calling logOutFromMySession on a new MainActivity
                    // object, passing the current activity.
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.logOutFromMySession(activity);
                }
            }

            @Override
            public void onFailure(Call<List<PointOfInterestModel>> call, Throwable t) {
                // Called when no HTTP answer was obtained or the body could not be converted, and
                // logged even when the activity is gone.
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Same guard as in onResponse, because the toast needs a live activity.
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
