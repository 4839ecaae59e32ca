// Stand-in for com.google.android.gms.maps.SupportMapFragment (Play services maps): an AndroidX
// Fragment whose view (an empty FrameLayout in the map's land colour) shows one GoogleMap.
// getMapAsync posts onMapReady to the main looper once the fragment's view exists; callbacks asked
// for earlier wait for onViewCreated. getMap() gives tests the map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xffe8e6df);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    /** The map this fragment shows, for tests. */
    public GoogleMap getMap() {
        return map;
    }

    private void deliver(OnMapReadyCallback callback) {
        MAIN.post(() -> {
            if (getView() != null) callback.onMapReady(map);
        });
    }
}
