// Stand-in for com.google.android.gms.maps.Projection (Play services maps). The stand-in map has a
// fixed size of WIDTH_PX x HEIGHT_PX pixels and, as the map's tiles do, 256 pixels for 360 degrees
// of longitude at zoom 0, doubling with each zoom level. Latitude uses the same degrees per pixel
// (no Mercator stretching), so the visible region is a rectangle around the camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    public static final int WIDTH_PX = 1080;
    public static final int HEIGHT_PX = 1920;
    public static final float MIN_ZOOM = 2f;
    public static final float MAX_ZOOM = 21f;

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double degreesPerPixel = degreesPerPixel(camera.zoom);
        double halfWidth = Math.min(180, WIDTH_PX * degreesPerPixel / 2);
        double halfHeight = HEIGHT_PX * degreesPerPixel / 2;
        LatLng target = camera.target;
        double south = target.latitude - halfHeight;
        double north = target.latitude + halfHeight;
        double west = target.longitude - halfWidth;
        double east = halfWidth >= 180 ? west + 359.999999 : target.longitude + halfWidth;
        LatLng nearLeft = new LatLng(south, west);
        LatLng nearRight = new LatLng(south, east);
        LatLng farLeft = new LatLng(north, west);
        LatLng farRight = new LatLng(north, east);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static float zoomToFit(LatLngBounds bounds, int padding) {
        double east = bounds.northeast.longitude;
        if (east < bounds.southwest.longitude) east += 360;
        double lngSpan = east - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double width = Math.max(1, WIDTH_PX - 2 * padding);
        double height = Math.max(1, HEIGHT_PX - 2 * padding);
        double zoom = MAX_ZOOM;
        if (lngSpan > 0) zoom = Math.min(zoom, log2(360.0 * width / (256.0 * lngSpan)));
        if (latSpan > 0) zoom = Math.min(zoom, log2(360.0 * height / (256.0 * latSpan)));
        return clampZoom((float) zoom);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
