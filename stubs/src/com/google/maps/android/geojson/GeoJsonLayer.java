// Stand-in for com.google.maps.android.geojson.GeoJsonLayer (android-maps-utils): a GeoJSON
// object (a FeatureCollection, a Feature or a bare geometry) read into GeoJsonFeatures.
// addLayerToMap adds a marker for each Point feature, styled by its GeoJsonPointStyle. Other
// geometries are kept as features but not drawn.
package com.google.maps.android.geojson;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeoJsonLayer {

    private final GoogleMap map;
    private final List<GeoJsonFeature> features = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    public GeoJsonLayer(GoogleMap map, JSONObject geoJsonFile) {
        if (geoJsonFile == null) throw new IllegalArgumentException("GeoJSON file cannot be null");
        this.map = map;
        String type = geoJsonFile.optString("type");
        if ("FeatureCollection".equals(type)) {
            JSONArray array = geoJsonFile.optJSONArray("features");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject feature = array.optJSONObject(i);
                if (feature != null) features.add(readFeature(feature));
            }
        } else if ("Feature".equals(type)) {
            features.add(readFeature(geoJsonFile));
        } else {
            features.add(new GeoJsonFeature(Collections.emptyMap(), readPoint(geoJsonFile)));
        }
    }

    private static GeoJsonFeature readFeature(JSONObject feature) {
        Map<String, String> properties = new LinkedHashMap<>();
        JSONObject json = feature.optJSONObject("properties");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, json.isNull(key) ? null : json.opt(key).toString());
            }
        }
        return new GeoJsonFeature(properties, readPoint(feature.optJSONObject("geometry")));
    }

    /** GeoJSON writes a position as [longitude, latitude]. */
    private static LatLng readPoint(JSONObject geometry) {
        // A MultiPoint, or a Point inside a GeometryCollection, also reads as no position, so it
        // gets no marker, whereas android-maps-utils draws a marker for each of those points.
        if (geometry == null || !"Point".equals(geometry.optString("type"))) return null;
        JSONArray coordinates = geometry.optJSONArray("coordinates");
        if (coordinates == null || coordinates.length() < 2) return null;
        return new LatLng(coordinates.optDouble(1), coordinates.optDouble(0));
    }

    public Iterable<GeoJsonFeature> getFeatures() {
        return Collections.unmodifiableList(features);
    }

    public void addLayerToMap() {
        if (!markers.isEmpty()) return;
        for (GeoJsonFeature feature : features) {
            if (feature.getPoint() == null) continue;
            Marker marker = map.addMarker(feature.getPointStyle().toMarkerOptions().position(feature.getPoint()));
            feature.setMarker(marker);
            markers.add(marker);
        }
    }
}
