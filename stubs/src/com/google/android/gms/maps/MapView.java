// Stand-in for com.google.android.gms.maps.MapView (Play services maps): a view (an empty
// FrameLayout in the map's land colour) holding one GoogleMap. getMapAsync posts onMapReady to the
// main looper once the host has forwarded onCreate, as the library needs; callbacks asked for
// earlier wait for onCreate, and none are delivered after onDestroy. The other lifecycle calls the
// host forwards (onResume, onPause, onLowMemory, onSaveInstanceState) have nothing to do here.
// getMap() gives tests the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xffe8e6df);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    /** The map this view shows, for tests. */
    public GoogleMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        waiting.clear();
    }

    private void deliver(OnMapReadyCallback callback) {
        MAIN.post(() -> {
            if (!destroyed) callback.onMapReady(map);
        });
    }
}
