// Stand-in for com.google.maps.android.geojson.GeoJsonPointStyle (android-maps-utils): how a point
// feature of a GeoJsonLayer is drawn as a marker. A null icon is the default marker.
package com.google.maps.android.geojson;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

public class GeoJsonPointStyle {

    private BitmapDescriptor icon;
    private String title;
    private String snippet;

    public GeoJsonPointStyle() {
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    MarkerOptions toMarkerOptions() {
        return new MarkerOptions().icon(icon).title(title).snippet(snippet);
    }
}
