// Stand-in for com.google.android.gms.maps.GoogleMap (Play services maps), handed out by MapView
// and SupportMapFragment. It draws nothing: it keeps what is on the map so that tests can read it
// back (getMarkers(), getCircles(), getPolylines(), getCameraPosition(), getMapType(), ...).
// moveCamera/animateCamera change the camera at once (animations take no time) and then, as the
// library does, post to the main looper one camera-move-started (REASON_DEVELOPER_ANIMATION), one
// camera-idle and one camera-change event for the moves made until it runs. A test plays the user
// with performMarkerClick(marker), performMapClick(latLng) and performCameraMove(target), which
// call the listeners the app set.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        /** Returns true if the click is consumed; otherwise the map centres on the marker. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Old camera listener of the library: called with the camera after each change. */
    @Deprecated
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM, 0, 0);
    private volatile int mapType = MAP_TYPE_NORMAL;
    private volatile boolean myLocationEnabled;
    private volatile int[] padding = {0, 0, 0, 0};
    private volatile OnMarkerClickListener markerClickListener;
    private volatile OnMapClickListener mapClickListener;
    private volatile OnCameraMoveStartedListener cameraMoveStartedListener;
    private volatile OnCameraIdleListener cameraIdleListener;
    private volatile OnCameraChangeListener cameraChangeListener;
    private boolean cameraEventPosted;

    GoogleMap() {
    }

    // ------------------------------------------------------------------ drawing

    public Marker addMarker(MarkerOptions options) {
        markers.removeIf(Marker::isRemoved);
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        circles.removeIf(Circle::isRemoved);
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        polylines.removeIf(Polyline::isRemoved);
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker, circle and line. */
    public void clear() {
        for (Marker marker : markers) marker.remove();
        for (Circle circle : circles) circle.remove();
        for (Polyline polyline : polylines) polyline.remove();
        markers.removeIf(Marker::isRemoved);
        circles.removeIf(Circle::isRemoved);
        polylines.removeIf(Polyline::isRemoved);
    }

    /** The markers on the map (removed ones are left out, hidden ones are in), oldest first. */
    public List<Marker> getMarkers() {
        return live(markers, Marker::isRemoved);
    }

    public List<Circle> getCircles() {
        return live(circles, Circle::isRemoved);
    }

    public List<Polyline> getPolylines() {
        return live(polylines, Polyline::isRemoved);
    }

    private static <T> List<T> live(List<T> items, java.util.function.Predicate<T> removed) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (!removed.test(item)) result.add(item);
        }
        return result;
    }

    // ------------------------------------------------------------------ camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    private void changeCamera(CameraUpdate update, int reason) {
        camera = update.applyTo(camera);
        synchronized (this) {
            if (cameraEventPosted) return;
            cameraEventPosted = true;
        }
        MAIN.post(() -> {
            synchronized (GoogleMap.this) {
                cameraEventPosted = false;
            }
            fireCameraMove(reason);
        });
    }

    private void fireCameraMove(int reason) {
        OnCameraMoveStartedListener started = cameraMoveStartedListener;
        if (started != null) started.onCameraMoveStarted(reason);
        fireCameraSettled();
    }

    /** The camera has come to rest: camera-idle, then camera-change with where it rests. */
    private void fireCameraSettled() {
        OnCameraIdleListener idle = cameraIdleListener;
        if (idle != null) idle.onCameraIdle();
        OnCameraChangeListener change = cameraChangeListener;
        if (change != null) change.onCameraChange(camera);
    }

    public Projection getProjection() {
        return new Projection(camera);
    }

    // ------------------------------------------------------------------ settings

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** Only kept: the stand-in shows no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Only kept (left, top, right, bottom); the visible region does not change with it. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    public int[] getPadding() {
        return padding.clone();
    }

    // ------------------------------------------------------------------ listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @Deprecated
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    // ------------------------------------------------------------------ user input, for tests

    /**
     * A tap on the marker: calls the marker click listener and, when it does not consume the
     * click, centres the camera on the marker as the library does. Returns whether it was
     * consumed. The marker must be on this map and visible.
     */
    public boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker) || marker.isRemoved() || !marker.isVisible()) {
            throw new IllegalArgumentException("not a visible marker of this map: " + marker);
        }
        OnMarkerClickListener listener = markerClickListener;
        boolean consumed = listener != null && listener.onMarkerClick(marker);
        if (!consumed) {
            changeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()),
                    OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
        return consumed;
    }

    /** A tap on the map (not on a marker). */
    public void performMapClick(LatLng point) {
        OnMapClickListener listener = mapClickListener;
        if (listener != null) listener.onMapClick(point);
    }

    /**
     * The user drags the map until the camera looks at target: camera-move-started
     * (REASON_GESTURE), the camera change, then camera-idle and camera-change, all at once.
     */
    public void performCameraMove(LatLng target) {
        OnCameraMoveStartedListener started = cameraMoveStartedListener;
        if (started != null) started.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        camera = CameraUpdateFactory.newLatLng(target).applyTo(camera);
        fireCameraSettled();
    }
}
