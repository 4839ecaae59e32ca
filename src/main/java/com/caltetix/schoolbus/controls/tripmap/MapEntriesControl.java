package com.caltetix.schoolbus.controls.tripmap;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.activities.tripmap.TripMapEntriesFragment;
import com.caltetix.schoolbus.apis.MapEntriesAPI;
import com.caltetix.schoolbus.controls.BaseControl;
import com.caltetix.schoolbus.models.trip.MapEntriesModel;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the people of a trip's map (driver, guide, followers) and hands them to the map fragment
 * shown in the given activity, through TripMapEntriesFragment.showMapEntries.
 */
public class MapEntriesControl extends BaseControl {

    private String TAG = "MapEntriesControl";

    /**
     * May be called off the main thread; the answer arrives on the main thread. Not-found counts
     * as a trip with nobody on the map, so the fragment still goes on to the points of interest.
     */
    public void getMapEntries(final GoogleMap map, final AppCompatActivity activity, String tripId) {

        MapEntriesAPI myAPI = initRetrofit().create(MapEntriesAPI.class);
        Call<List<MapEntriesModel>> call = myAPI.getMapEntries(Utilities.getAuthToken(),
                Utilities.getLang(), tripId);
        call.enqueue(new Callback<List<MapEntriesModel>>() {
            @Override
            public void onResponse(Call<List<MapEntriesModel>> call, Response<List<MapEntriesModel>> response) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (response.code() == Constants.SUCCESS || response.code() == Constants.NOT_FOUND) {
                    List<MapEntriesModel> mapEntries = response.body();
                    if (mapEntries == null) {
                        mapEntries = new ArrayList<>();
                    }
                    TripMapEntriesFragment fragment = findMapFragment(activity);
                    if (fragment != null) {
                        fragment.showMapEntries(map, activity, mapEntries);
                    }
                } else if (response.code() == Constants.INTERNAL_SERVER_ERROR) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                } else if (response.code() == Constants.UNAUTHORIZED) {
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.logOutFromMySession(activity);
                }
            }

            @Override
            public void onFailure(Call<List<MapEntriesModel>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The map tab lives in the activity's fragment manager (the trip's view pager); null when it is
     * no longer attached.
     */
    static TripMapEntriesFragment findMapFragment(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TripMapEntriesFragment && fragment.isAdded()) {
                return (TripMapEntriesFragment) fragment;
            }
        }
        return null;
    }
}
