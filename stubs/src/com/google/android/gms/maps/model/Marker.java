// Stand-in for com.google.android.gms.maps.model.Marker (Play services maps): a marker that
// GoogleMap.addMarker put on the map. remove() (or GoogleMap.clear()) takes it off the map.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;
    private float rotation;
    private volatile boolean removed;

    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position in marker options");
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) throw new IllegalArgumentException("latlng cannot be null");
        position = latLng;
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

    /** The icon, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Always 0 here, since this stub has no setRotation, unlike the library's Marker.
     */
    public float getRotation() {
        return rotation;
    }

    public void remove() {
        removed = true;
    }

    /** Whether the marker has been taken off its map. */
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", snippet=" + snippet + ", icon=" + icon
                + (visible ? "" : ", hidden") + (removed ? ", removed" : "") + "}";
    }
}
