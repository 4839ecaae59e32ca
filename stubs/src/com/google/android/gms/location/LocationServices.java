// Stand-in for com.google.android.gms.location.LocationServices (Play services location). Both the
// old FusedLocationApi (with a GoogleApiClient) and the FusedLocationProviderClient hand on to the
// platform LocationManager of the application context: updates come from GPS_PROVIDER, and the
// last location is the newer of the GPS and network providers' last known locations. Under
// Robolectric, feed them through ShadowLocationManager of
// ApplicationProvider.getApplicationContext().getSystemService(LOCATION_SERVICE), e.g.
// setLastKnownLocation(GPS_PROVIDER, location) or simulateLocation(new Location(GPS_PROVIDER) ...).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    static LocationManager locationManager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    static Location lastKnownLocation(Context context) {
        LocationManager manager = locationManager(context);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null) return network;
        if (network == null) return gps;
        return network.getTime() > gps.getTime() ? network : gps;
    }

    /** A platform listener that passes each location on; the other callbacks are not needed. */
    abstract static class PlatformListener implements android.location.LocationListener {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
