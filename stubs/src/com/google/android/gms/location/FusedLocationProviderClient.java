// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Play services
// location). getLastLocation completes at once with the platform's last known location (or null);
// each callback gets the GPS_PROVIDER updates of the platform LocationManager on the given looper,
// one location per LocationResult, until it is removed.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private final Context context;
    private final Map<LocationCallback, android.location.LocationListener> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationServices.lastKnownLocation(context));
    }

    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback,
                                                          Looper looper) {
        LocationManager manager = LocationServices.locationManager(context);
        unregister(manager, callback);
        android.location.LocationListener platformListener = new LocationServices.PlatformListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        registrations.put(callback, platformListener);
        // The request is ignored here too, and a null looper means the main looper, whereas the
        // library then calls back on the calling thread's looper.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, platformListener,
                looper != null ? looper : Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        unregister(LocationServices.locationManager(context), callback);
        return Tasks.forResult(null);
    }

    private void unregister(LocationManager manager, LocationCallback callback) {
        android.location.LocationListener platformListener = registrations.remove(callback);
        if (platformListener != null) manager.removeUpdates(platformListener);
    }
}
