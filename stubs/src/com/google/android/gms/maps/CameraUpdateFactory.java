// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Play services maps). Zoom levels
// are kept within [Projection.MIN_ZOOM, Projection.MAX_ZOOM]; newLatLngBounds picks the highest
// zoom at which the bounds, with the padding on each side, fit the fixed map size of Projection.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(p -> new CameraPosition(latLng, p.zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(p -> new CameraPosition(p.target, Projection.clampZoom(zoom), p.tilt, p.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(p -> new CameraPosition(latLng, Projection.clampZoom(zoom), p.tilt, p.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(p -> new CameraPosition(bounds.getCenter(), Projection.zoomToFit(bounds, padding), 0, 0));
    }
}
