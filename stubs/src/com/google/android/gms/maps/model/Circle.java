// Stand-in for com.google.android.gms.maps.model.Circle (Play services maps): a circle that
// GoogleMap.addCircle put on the map. remove() (or GoogleMap.clear()) takes it off the map.
package com.google.android.gms.maps.model;

public final class Circle {

    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final int fillColor;
    private final float strokeWidth;
    private volatile boolean removed;

    public Circle(CircleOptions options) {
        if (options.getCenter() == null) throw new IllegalArgumentException("no center in circle options");
        center = options.getCenter();
        radius = options.getRadius();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        strokeWidth = options.getStrokeWidth();
    }

    public LatLng getCenter() {
        return center;
    }

    /** In metres. */
    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void remove() {
        removed = true;
    }

    /** Whether the circle has been taken off its map. */
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public String toString() {
        return "Circle{center=" + center + ", radius=" + radius + (removed ? ", removed" : "") + "}";
    }
}
