// Stand-in for com.google.maps.android.geojson.GeoJsonFeature (android-maps-utils): one feature of
// a GeoJsonLayer, with its properties as strings and, for a Point geometry, its position. A new
// point style also restyles the feature's marker while the layer is on the map.
package com.google.maps.android.geojson;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoJsonFeature {

    private final Map<String, String> properties;
    private final LatLng point;
    private GeoJsonPointStyle pointStyle = new GeoJsonPointStyle();
    private Marker marker;

    GeoJsonFeature(Map<String, String> properties, LatLng point) {
        this.properties = new LinkedHashMap<>(properties);
        this.point = point;
    }

    public String getProperty(String property) {
        return properties.get(property);
    }

    public boolean hasProperty(String property) {
        return properties.containsKey(property);
    }

    /** The position of a Point feature; null for other geometries, which the stand-in does not draw. */
    LatLng getPoint() {
        return point;
    }

    public GeoJsonPointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStyle(GeoJsonPointStyle pointStyle) {
        if (pointStyle == null) throw new IllegalArgumentException("Point style cannot be null");
        this.pointStyle = pointStyle;
        if (marker != null) {
            marker.setIcon(pointStyle.getIcon());
            marker.setTitle(pointStyle.getTitle());
            marker.setSnippet(pointStyle.getSnippet());
        }
    }

    void setMarker(Marker marker) {
        this.marker = marker;
    }
}
