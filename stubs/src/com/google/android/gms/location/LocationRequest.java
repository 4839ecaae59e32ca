// Stand-in for com.google.android.gms.location.LocationRequest (Play services location), in both
// forms the app uses: new LocationRequest() with setters, and LocationRequest.Builder. The
// stand-in providers pass on every location the platform LocationManager reports, so the values
// are kept here but no interval is enforced.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Starts at high accuracy and zero intervals here, whereas the library's no-argument request
     * starts at balanced power accuracy with intervals of its own.
     */
    private int priority = PRIORITY_HIGH_ACCURACY;
    private long intervalMillis;
    private long minUpdateIntervalMillis;
    private boolean waitForAccurateLocation;

    @Deprecated
    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        minUpdateIntervalMillis = millis;
        return this;
    }

    /**
     * Any value is kept; the library rejects a priority it does not define.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public String toString() {
        return "LocationRequest[priority=" + priority + ", interval=" + intervalMillis
                + "ms, minUpdateInterval=" + minUpdateIntervalMillis + "ms"
                + (waitForAccurateLocation ? ", waitForAccurateLocation" : "") + "]";
    }

    public static final class Builder {

        private final int priority;
        private final long intervalMillis;
        private long minUpdateIntervalMillis;
        private boolean waitForAccurateLocation;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
            this.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            waitForAccurateLocation = wait;
            return this;
        }

        public LocationRequest build() {
            LocationRequest request = new LocationRequest()
                    .setPriority(priority)
                    .setInterval(intervalMillis)
                    .setFastestInterval(minUpdateIntervalMillis);
            request.waitForAccurateLocation = waitForAccurateLocation;
            return request;
        }
    }
}
