// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (Play services location),
// reached as LocationServices.FusedLocationApi. Calls need a connected GoogleApiClient, as in the
// library (IllegalStateException otherwise). Each listener gets the GPS_PROVIDER updates of the
// platform LocationManager on the main looper until it is removed or its client disconnects.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        checkConnected(client);
        return LocationServices.lastKnownLocation(client.getContext());
    }

    public synchronized PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                                     LocationListener listener) {
        checkConnected(client);
        LocationManager manager = LocationServices.locationManager(client.getContext());
        unregister(manager, listener);
        android.location.LocationListener platformListener = new LocationServices.PlatformListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!client.isConnected()) {
                    // Disconnecting a client ends the requests made through it.
                    synchronized (FusedLocationProviderApi.this) {
                        if (registrations.get(listener) == this) registrations.remove(listener);
                    }
                    manager.removeUpdates(this);
                    return;
                }
                listener.onLocationChanged(location);
            }
        };
        registrations.put(listener, platformListener);
        // The request is ignored: every listener gets GPS_PROVIDER fixes with no minimum time or
        // distance, whatever priority and intervals it asks for, where the library follows them.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, platformListener, Looper.getMainLooper());
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public synchronized PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        unregister(LocationServices.locationManager(client.getContext()), listener);
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    private void unregister(LocationManager manager, LocationListener listener) {
        android.location.LocationListener platformListener = registrations.remove(listener);
        if (platformListener != null) manager.removeUpdates(platformListener);
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
